package mediacommon;

/** An immutable media format: the sample mime type and the subsample timestamp offset. */
public class Format {
    public final String sampleMimeType;
    public final long subsampleOffsetUs;

    /**
     * Copies the builder's values, so later builder changes never reach this format.
     */
    public Format(FormatBuilder builder) {
        sampleMimeType = builder.sampleMimeType;
        subsampleOffsetUs = builder.subsampleOffsetUs;
    }
}
