package audio.playback;

import common.Preconditions;

/** A set/unset flag rating (rating type 0), or unrated. */
public final class FlagRating extends Rating {
    static final String FIELD_RATED = util.TextUtil.keyFor(1);
    static final String FIELD_VALUE = util.TextUtil.keyFor(2);

    /** Restores a FlagRating; the Bundle must carry rating type 0. */
    public static final bundling.CreatorAdapter CREATOR = bundle -> {
        // Any other type fails, and so does a missing type, which reads as -1.
        Preconditions.checkArgument(bundle.getInt(FIELD_RATING_TYPE, -1) == 0);
        boolean rated = bundle.getBoolean(FIELD_RATED, false);
        // The value counts only when the rating is rated: unrated with a stored true still
        // restores false.
        return new FlagRating(rated, rated && bundle.getBoolean(FIELD_VALUE, false));
    };
    public final boolean rated;
    public final boolean value;

    private FlagRating(boolean rated, boolean value) {
        this.rated = rated;
        this.value = value;
    }
}
