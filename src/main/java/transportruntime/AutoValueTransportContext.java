package transportruntime;

import datatransport.Priority;

/** The backend, optional extras and priority a record is sent with. */
public final class AutoValueTransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    /**
     * extras may be null when a record has none. The array is kept, not copied.
     */
    public AutoValueTransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
