package mediaextractor;

import java.io.IOException;
import java.util.List;

/** An extractor of a container format, supplied by the caller through an {@link ExtractorsFactory}. */
public interface Extractor {
    /**
     * Whether this extractor can read the stream. May throw EOFException, which the caller takes
     * as no match; a false result must leave the input at its start position.
     */
    boolean sniff(ExtractorInput input) throws IOException;

    /** The reasons of the last false sniff. */
    List getSniffFailureDetails();

    void init(ExtractorOutput output);

    void release();

    void seek(long position, long timeUs);

    /** The extractor that does the work: this one, unless it wraps another. */
    default Extractor getUnderlyingImplementation() {
        // Wrappers override this to expose the extractor they wrap.
        return this;
    }
}
