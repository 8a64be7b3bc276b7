package audio.playback;

import common.Preconditions;

/** A rating as a fraction from 0 to 1 (rating type 1); value -1.0f means unrated. */
public final class FractionRating extends Rating {
    static final String FIELD_VALUE = util.TextUtil.keyFor(1);

    /** Restores a FractionRating; the Bundle must carry rating type 1. */
    public static final bundling.CreatorAdapter CREATOR = bundle -> {
        // A missing type reads as -1 and fails the check.
        Preconditions.checkArgument(bundle.getInt(FIELD_RATING_TYPE, -1) == 1);
        // A missing value restores as unrated (-1.0f); nothing checks the 0 to 1 range.
        return new FractionRating(bundle.getFloat(FIELD_VALUE, -1.0f));
    };
    public final float value;

    private FractionRating(float value) {
        this.value = value;
    }
}
