package mediaerrors;

import java.io.IOException;
import java.util.List;

/** No extractor could read the stream; carries the reasons the sniffing extractors gave. */
public final class UnrecognizedInputFormatException extends IOException {
    public final List sniffFailures;

    public UnrecognizedInputFormatException(String message, List sniffFailures) {
        super(message);
        // Stores the list itself, not a copy.
        this.sniffFailures = sniffFailures;
    }
}
