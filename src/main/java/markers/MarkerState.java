package markers;

import audio.playback.BundleableCreator;
import audio.playback.Bundleable;

/** The marker times of a period, in microseconds. */
public final class MarkerState implements Bundleable {
    /**
     * CREATOR reads the times under this key, so whatever stores them must use the same key.
     */
    static final String FIELD_TIMES = util.TextUtil.keyFor(0);
    /** No markers: the state of a period restored without one. */
    public static final MarkerState NONE = new MarkerState(new long[0]);
    /** Restores a MarkerState; absent times read as none. */
    public static final BundleableCreator CREATOR = bundle -> {
        long[] times = bundle.getLongArray(FIELD_TIMES);
        // A missing array gives the shared NONE instance rather than a new empty state.
        return times == null ? NONE : new MarkerState(times);
    };
    public final long[] timesUs;

    private MarkerState(long[] timesUs) {
        // Keeps the array itself, not a copy, so later changes to it show in timesUs.
        this.timesUs = timesUs;
    }
}
