package audio.playback;

/** A value stored on a session. */
public interface Value {
}
