package reports;

/** A timed event element of a crash report; log may be null. */
public final class Element {
    public final long timestamp;
    public final String type;
    public final String log;

    /**
     * timestamp is a primitive, so a missing one must be caught before this constructor runs.
     */
    public Element(long timestamp, String type, String log) {
        this.timestamp = timestamp;
        this.type = type;
        this.log = log;
    }
}
