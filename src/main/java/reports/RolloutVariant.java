package reports;

/** The rollout and the variant an assignment belongs to. */
public final class RolloutVariant {
    public final String rolloutId;
    public final String variantId;

    /**
     * Neither id is checked for null here.
     */
    public RolloutVariant(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }
}
