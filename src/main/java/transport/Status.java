package transport;

/** The transport's status, one shared instance. */
public final class Status {
    public static final Status INSTANCE = new Status();

    private Status() {
    }
}
