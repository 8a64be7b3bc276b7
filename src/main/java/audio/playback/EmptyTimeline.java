/*
 * Provides one shared EMPTY timeline, built by passing null to the Timeline constructor.
 */
package audio.playback;

public final class EmptyTimeline extends Timeline {
    public static final EmptyTimeline EMPTY;
    
    static {
        EMPTY = new EmptyTimeline();
    }
    
    protected EmptyTimeline() {
        super(null);
    }
}
