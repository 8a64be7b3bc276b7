package audio.playback;

/** A rating of value out of max stars; value -1.0f means unrated. */
public final class ScaleRating extends Rating {
    /** Restores a ScaleRating from a Bundle of rating type 2. */
    public static final ServiceDispatcher CREATOR = new ServiceDispatcher(3);
    public static final String FIELD_MAX = util.TextUtil.keyFor(1);
    public static final String FIELD_VALUE = util.TextUtil.keyFor(2);
    public final int max;
    public final float value;

    /** An unrated rating out of max. */
    public ScaleRating(int max) {
        // -1.0f marks unrated; the value is never checked against max.
        this(-1.0f, max);
    }

    public ScaleRating(float value, int max) {
        this.value = value;
        this.max = max;
    }
}
