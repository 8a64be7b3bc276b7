package audio.playback;

/** A yes/no rating, or unrated. */
public final class BinaryRating extends Rating {
    /** Restores a BinaryRating from a Bundle of rating type 3. */
    public static final ServiceDispatcher CREATOR = new ServiceDispatcher(4);
    public static final String FIELD_RATED = util.TextUtil.keyFor(1);
    public static final String FIELD_VALUE = util.TextUtil.keyFor(2);
    public final boolean rated;
    public final boolean value;

    /** An unrated rating. */
    public BinaryRating() {
        // Unrated keeps value false, so read value only when rated is true.
        this.rated = false;
        this.value = false;
    }

    /**
     * Any value given here counts as rated, false included.
     */
    public BinaryRating(boolean value) {
        this.rated = true;
        this.value = value;
    }
}
