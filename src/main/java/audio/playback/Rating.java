package audio.playback;

/**
 * A user rating. Its Bundle carries the type under FIELD_RATING_TYPE: 0 flag, 1 fraction, 2 scale,
 * 3 binary.
 */
public abstract class Rating implements Bundleable {
    public static final String FIELD_RATING_TYPE = util.TextUtil.keyFor(0);

    /**
     * Package-private, so only rating types in this package extend it.
     */
    Rating() {
    }
}
