package viewmodelkeys;

/** A key of the creation extras, compared by identity. */
public final class CreationKey {
    /** The key under which the model is stored in its owner's store. */
    public static final CreationKey VIEW_MODEL_KEY = new CreationKey();

    /**
     * Private, so VIEW_MODEL_KEY is the only key; identity comparison relies on that.
     */
    private CreationKey() {
    }
}
