package reports;

/** A stack frame: program counter, symbol, optional file, offset (default 0) and importance. */
public final class Frame {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    /**
     * pc, offset and importance are primitives, so missing values must be caught before
     * construction.
     */
    public Frame(long pc, String symbol, String file, long offset, int importance) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }
}
