package mediaextractor;

/** The input an extractor reads from. */
public interface ExtractorInput {
    long getPosition();
}
