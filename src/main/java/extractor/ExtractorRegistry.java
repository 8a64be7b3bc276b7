package extractor;

/**
 * The order of the built-in extractor kinds. ServiceDispatcher reads it before loading an
 * extension extractor; no built-in kinds are registered in this library, so it is empty.
 */
public final class ExtractorRegistry {
    public static final int[] ORDER = {};

    private ExtractorRegistry() {
    }
}
