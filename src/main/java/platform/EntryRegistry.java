package platform;

/** The registry that every {@link EntryPublisher} shares; its callers create it once. */
public final class EntryRegistry {
    /**
     * Volatile, so an instance set on one thread is seen by others; null until set.
     */
    public static volatile EntryRegistry instance;
}
