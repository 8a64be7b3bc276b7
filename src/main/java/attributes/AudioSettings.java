/*
 * Carries five int audio attributes of a stream in final fields that the constructor sets once,
 * each paired with a Bundle key string for restoring it.
 */
package attributes;

import audio.playback.Bundleable;

/** Audio attributes of a stream. Restored from a Bundle with defaults 0, 0, 1, 1, 0. */
public final class AudioSettings implements Bundleable {
    /**
     * Keys use indexes 0 to 4 in the same order as the constructor's parameters, so each index
     * matches the argument position of its field.
     */
    public static final String FIELD_CONTENT_TYPE = util.TextUtil.keyFor(0);
    public static final String FIELD_FLAGS = util.TextUtil.keyFor(1);
    public static final String FIELD_USAGE = util.TextUtil.keyFor(2);
    public static final String FIELD_ALLOWED_CAPTURE_POLICY = util.TextUtil.keyFor(3);
    public static final String FIELD_SPATIALIZATION_BEHAVIOR = util.TextUtil.keyFor(4);
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    public AudioSettings(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }
}
