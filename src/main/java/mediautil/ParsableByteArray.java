package mediautil;

/** A buffer being parsed: the bytes from position up to limit are still to be read. */
public class ParsableByteArray {
    public int limit;
    public int position;
}
