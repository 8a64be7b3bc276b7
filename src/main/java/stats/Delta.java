package stats;

/** The two amounts CountUpdater adds to a session's totals. */
public final class Delta {
    public final long primary;
    public final long secondary;

    /**
     * Both amounts are kept as given; a negative or zero amount is not rejected.
     */
    public Delta(long primary, long secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
