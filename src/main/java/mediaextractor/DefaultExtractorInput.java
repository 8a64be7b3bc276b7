package mediaextractor;

import mediadatasource.DataReader;

/**
 * An input over a data reader, opened at the given stream position (of a stream of the given
 * length). No bytes are read here, so the position stays where the input was opened.
 */
public class DefaultExtractorInput implements ExtractorInput {
    /** Where the next peek reads within the peek buffer; the caller rewinds it to 0 between sniffs. */
    public int peekBufferPosition;
    private final long position;

    public DefaultExtractorInput(DataReader dataReader, long position, long length) {
        this.position = position;
    }

    @Override
    public long getPosition() {
        return position;
    }
}
