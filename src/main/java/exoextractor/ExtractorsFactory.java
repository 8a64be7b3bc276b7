package exoextractor;

/** The ExoPlayer 2 style name of {@link mediaextractor.ExtractorsFactory}. */
public interface ExtractorsFactory extends mediaextractor.ExtractorsFactory {
}
