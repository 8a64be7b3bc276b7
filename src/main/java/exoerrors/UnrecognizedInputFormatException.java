package exoerrors;

import java.io.IOException;

/** No extractor could read the stream. */
public final class UnrecognizedInputFormatException extends IOException {
    /**
     * As an IOException it is checked, so callers must catch or declare it.
     */
    public UnrecognizedInputFormatException(String message) {
        super(message);
    }
}
