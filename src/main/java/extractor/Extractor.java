package extractor;

/** The type of the extractors that ServiceDispatcher creates and loads from extensions. */
public interface Extractor {
}
