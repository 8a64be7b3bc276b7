package mediautil;

/** A buffer being parsed: the bytes of data from position up to limit are still to be read. */
public class ParsableByteArray {
    public final byte[] data;
    public int limit;
    public int position;

    /** A buffer over the whole of data. */
    public ParsableByteArray(byte[] data) {
        this.data = data;
        // position starts at 0, so every byte is unread; the array is held, not copied.
        this.limit = data.length;
    }
}
