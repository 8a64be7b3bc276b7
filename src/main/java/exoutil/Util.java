package exoutil;

/** The ExoPlayer 2 style name of {@link mediautil.Util}; its static helpers are inherited. */
public final class Util extends mediautil.Util {
    /**
     * Private, so the class serves only for its inherited statics.
     */
    private Util() {
    }
}
