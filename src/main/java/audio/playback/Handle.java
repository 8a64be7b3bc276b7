package audio.playback;

/** The handle an entry is recorded for; supplied by the app. */
public interface Handle {
}
