package exoextractor;

/** The ExoPlayer 2 style name of {@link mediaextractor.Extractor}; its members are inherited. */
public interface Extractor extends mediaextractor.Extractor {
}
