/*
 * Holds the description of one timeline window in public mutable fields that a caller fills and
 * reuses. set() overwrites fourteen of the fifteen instance fields in parameter order and leaves
 * isPlaceholder alone, so Timeline.fillWindow sets that flag afterwards. Times ending in Ms are
 * milliseconds and those ending in Us are microseconds.
 */
package audio.playback;

/** A window of a timeline: mutable, filled by set() or Timeline.fillWindow. */
public final class Window implements Bundleable {
    /**
     * Bundle keys run from index 1 to 13, one per field from mediaItem on; uid and manifest have
     * no key.
     */
    public static final String FIELD_MEDIA_ITEM = util.TextUtil.keyFor(1);
    public static final String FIELD_PRESENTATION_START = util.TextUtil.keyFor(2);
    public static final String FIELD_WINDOW_START = util.TextUtil.keyFor(3);
    public static final String FIELD_ELAPSED_REALTIME_EPOCH_OFFSET = util.TextUtil.keyFor(4);
    public static final String FIELD_IS_SEEKABLE = util.TextUtil.keyFor(5);
    public static final String FIELD_IS_DYNAMIC = util.TextUtil.keyFor(6);
    public static final String FIELD_LIVE_SETTINGS = util.TextUtil.keyFor(7);
    public static final String FIELD_IS_PLACEHOLDER = util.TextUtil.keyFor(8);
    public static final String FIELD_DEFAULT_POSITION = util.TextUtil.keyFor(9);
    public static final String FIELD_DURATION = util.TextUtil.keyFor(10);
    public static final String FIELD_FIRST_PERIOD_INDEX = util.TextUtil.keyFor(11);
    public static final String FIELD_LAST_PERIOD_INDEX = util.TextUtil.keyFor(12);
    public static final String FIELD_POSITION_IN_FIRST_PERIOD = util.TextUtil.keyFor(13);
    /** The uid of a window rebuilt from a Bundle. */
    public static final Object DEFAULT_UID = new Object();
    public Object uid;
    public MediaItem mediaItem;
    public Object manifest;
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public long elapsedRealtimeEpochOffsetMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public LiveSettings liveSettings;
    /**
     * A reused window keeps its old value here unless the caller resets it, since set() never
     * writes it.
     */
    public boolean isPlaceholder;
    public long defaultPositionUs;
    public long durationUs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long positionInFirstPeriodUs;

    /**
     * Timeline.fillWindow passes UNSET for the three Ms times and the duration, the window index
     * as both first and last period index, and 0 for both positions.
     */
    public void set(Object uid, MediaItem mediaItem, Object manifest, long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, LiveSettings liveSettings, long defaultPositionUs, long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
        this.uid = uid;
        this.mediaItem = mediaItem;
        this.manifest = manifest;
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.liveSettings = liveSettings;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.lastPeriodIndex = lastPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
    }

    /** The window's offset into its first period, subtracted from a period position. */
    public long offset() {
        // For example, with positionInFirstPeriodUs 2_000_000, a period position of 5_000_000 us
        // becomes window position 3_000_000 us.
        return positionInFirstPeriodUs;
    }

    /** The whole second of the window that positionUs falls in, or -1 before its start. */
    public int indexAt(long positionUs) {
        // Division truncates toward zero, so 2_999_999 gives 2 and 3_000_000 gives 3; the sign
        // check comes first because -500_000 would otherwise also give 0.
        return positionUs < 0 ? -1 : (int) (positionUs / 1000000L);
    }
}
