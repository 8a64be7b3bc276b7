package access;

/**
 * The access token for secret key material: only a holder of {@link #INSTANCE} may copy key bytes.
 */
public final class Registry {
    public static final Registry INSTANCE = new Registry();

    /**
     * Private, so INSTANCE is the only token that can exist.
     */
    private Registry() {
    }
}
