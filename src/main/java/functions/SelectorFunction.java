package functions;

/** Maps an item to a value. Kind 4: an extractor to its name (the simple class name of its underlying implementation). */
public final class SelectorFunction {
    public SelectorFunction(int kind) {
    }

    public Object apply(Object item) {
        // An item that is not an extractor throws ClassCastException.
        return ((mediaextractor.Extractor) item).getUnderlyingImplementation().getClass().getSimpleName();
    }
}
