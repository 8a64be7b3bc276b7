package functions;

/** Maps an item to a value. Kind 4: an extractor to its name (the simple class name of its underlying implementation). */
public final class SelectorFunction {
    private final int kind;

    public SelectorFunction(int kind) {
        this.kind = kind;
    }

    public Object apply(Object item) {
        if (kind != 4) {
            throw new UnsupportedOperationException("Unknown kind: " + kind);
        }
        return ((mediaextractor.Extractor) item).getUnderlyingImplementation().getClass().getSimpleName();
    }
}
