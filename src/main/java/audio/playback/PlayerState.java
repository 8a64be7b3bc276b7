package audio.playback;

/** The player state that SelectionTracker matches routes against; supplied by the app. */
public interface PlayerState extends Status {
    /**
     * The timeline that getCurrentIndex indexes into.
     */
    Timeline getTimeline();

    /** The current window index, which is also the index of its period key. */
    int getCurrentIndex();

    boolean isPlaying();

    /** The playback position in milliseconds. */
    long getPosition();

    int getAudioIndex();

    int getVideoIndex();
}
