package mediaextractor;

/** Receives the tracks an extractor finds. */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
