package exoplayer;

/** Format helpers. */
public final class SharedUtils {
    private SharedUtils() {
    }

    /** A new builder with the given sample mime type. */
    public static FormatBuilder formatBuilderForMimeType(String mimeType) {
        // Only the sample mime type is set; other fields keep the builder's defaults.
        FormatBuilder builder = new FormatBuilder();
        builder.sampleMimeType = mimeType;
        return builder;
    }
}
