package audio.playback;

/** A player status; SelectionTracker reads it as a PlayerState. */
public interface Status {
}
