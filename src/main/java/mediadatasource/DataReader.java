package mediadatasource;

import java.io.IOException;

/** A source of stream bytes, handed to an extractor input. */
public interface DataReader {
    /** Reads up to length bytes into buffer at offset: the number read, or -1 at the end of the input. */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
