package mediacommon;

/**
 * Builds a {@link Format}. The offset starts at the unset marker -9223372036854775807, so the
 * first known offset always differs from it.
 */
public class FormatBuilder {
    public String sampleMimeType;
    /**
     * The marker is Long.MIN_VALUE + 1.
     */
    public long subsampleOffsetUs = -9223372036854775807L;

    /**
     * Open to subclasses and this package only; starts with a null mime type and the unset offset.
     */
    protected FormatBuilder() {
    }

    /** A builder holding a copy of the format's values. */
    public FormatBuilder(Format format) {
        sampleMimeType = format.sampleMimeType;
        subsampleOffsetUs = format.subsampleOffsetUs;
    }
}
