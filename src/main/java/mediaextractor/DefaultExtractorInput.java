package mediaextractor;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;
import mediadatasource.DataReader;

/**
 * An input over a data reader, opened at the given stream position (of a stream of the given
 * length). Peeked bytes are read from the reader once and kept in a peek buffer that starts at the
 * input's position, so peeking does not move the position.
 */
public class DefaultExtractorInput implements ExtractorInput {
    /** Where the next peek reads within the peek buffer; the caller rewinds it to 0 between sniffs. */
    public int peekBufferPosition;
    private final DataReader dataReader;
    /**
     * Fixed at construction; peeking never changes it.
     */
    private final long position;
    private byte[] peekBuffer = new byte[0];

    public DefaultExtractorInput(DataReader dataReader, long position, long length) {
        this.dataReader = dataReader;
        this.position = position;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void peekFully(byte[] target, int offset, int length) throws IOException {
        // Example: peekBufferPosition 4 and length 8 give end 12, so 12 bytes must be buffered.
        int end = peekBufferPosition + length;
        int filled = peekBuffer.length;
        // Bytes already buffered are served again without touching the reader.
        if (end > filled) {
            // Grows to end; the new tail holds zeros until the loop overwrites it with read bytes.
            peekBuffer = Arrays.copyOf(peekBuffer, end);
            while (filled < end) {
                // The reader may return fewer bytes than asked, so reading repeats until end is
                // reached.
                int read = dataReader.read(peekBuffer, filled, end - filled);
                if (read == -1) {
                    // The bytes read so far stay in the buffer for the next peek.
                    peekBuffer = Arrays.copyOf(peekBuffer, filled);
                    // peekBufferPosition is left unchanged, so a later peek starts from the same
                    // place.
                    throw new EOFException();
                }
                filled += read;
            }
        }
        System.arraycopy(peekBuffer, peekBufferPosition, target, offset, length);
        peekBufferPosition = end;
    }
}
