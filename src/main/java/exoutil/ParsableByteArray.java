package exoutil;

/** The ExoPlayer 2 style name of {@link mediautil.ParsableByteArray}. */
public final class ParsableByteArray extends mediautil.ParsableByteArray {
    /**
     * Passes data unchanged to the media constructor.
     */
    public ParsableByteArray(byte[] data) {
        super(data);
    }
}
