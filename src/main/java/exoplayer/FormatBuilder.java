package exoplayer;

/** The ExoPlayer 2 style name of {@link mediacommon.FormatBuilder}. */
public final class FormatBuilder extends mediacommon.FormatBuilder {
    public FormatBuilder() {
    }

    /**
     * Starts from the given format's values through the media builder.
     */
    public FormatBuilder(Format format) {
        super(format);
    }
}
