package reports;

/** A loaded binary of a crash report; uuid may be null. */
public final class BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    /**
     * Null when absent; a decoded uuid uses CrashReport.CHARSET.
     */
    public final String uuid;

    public BinaryImage(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
