package exoplayer;

/** The ExoPlayer 2 style name of {@link mediacommon.Format}. */
public final class Format extends mediacommon.Format {
    /**
     * Takes its fields from the builder through the media Format constructor.
     */
    public Format(FormatBuilder builder) {
        super(builder);
    }
}
