package exoextractor;

/** The ExoPlayer 2 style name of {@link mediaextractor.ExtractorInput}. */
public interface ExtractorInput extends mediaextractor.ExtractorInput {
}
