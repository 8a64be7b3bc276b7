package exoextractor;

/** The ExoPlayer 2 style name of {@link mediaextractor.ExtractorOutput}. */
public interface ExtractorOutput extends mediaextractor.ExtractorOutput {
}
