package support;

/** A named file of a crash report and its decoded bytes. */
public final class FileContents {
    public final String filename;
    public final byte[] contents;

    /**
     * Keeps the caller's array, not a copy, so later writes to it show through.
     */
    public FileContents(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}
