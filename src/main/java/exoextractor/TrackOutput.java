package exoextractor;

/** The ExoPlayer 2 style name of {@link mediaextractor.TrackOutput}. */
public interface TrackOutput extends mediaextractor.TrackOutput {
}
