package audio.playback;

/** The live playback settings of a window. */
public final class LiveSettings implements Bundleable {
    static final String FIELD_TARGET_OFFSET = util.TextUtil.keyFor(0);
    /** Restores LiveSettings; an absent target offset reads as unset (Long.MIN_VALUE + 1). */
    public static final BundleableCreator CREATOR = bundle -> new LiveSettings(bundle.getLong(FIELD_TARGET_OFFSET, -9223372036854775807L));
    /**
     * Milliseconds; -9223372036854775807 means unset, so check for it before doing arithmetic.
     */
    public final long targetOffsetMs;

    private LiveSettings(long targetOffsetMs) {
        this.targetOffsetMs = targetOffsetMs;
    }
}
