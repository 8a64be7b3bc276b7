package mediaextractor;

import java.io.IOException;

/** The input an extractor reads from. */
public interface ExtractorInput {
    long getPosition();

    /**
     * Copies the next length bytes of the peek buffer into target without moving the position;
     * throws EOFException when the stream ends first.
     */
    void peekFully(byte[] target, int offset, int length) throws IOException;
}
