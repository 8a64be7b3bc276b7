package mediamp3;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import mediaextractor.Extractor;
import mediaextractor.ExtractorInput;
import mediaextractor.ExtractorOutput;

/**
 * Stand-in for an MP3 extractor: the MP3 format is not parsed here, so sniff never matches and
 * init, seek and release do nothing. It holds the seeking flag that CompatHelper.setDiscardable
 * sets.
 */
public class Mp3Extractor implements Extractor {
    /** Set when the stream may be discarded, so seeking is no longer offered. */
    public boolean disableSeeking;

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Always false without touching the input, which keeps the rule that a false sniff leaves
        // the input at its start.
        return false;
    }

    @Override
    public List getSniffFailureDetails() {
        // Empty, never null, so callers can read it without a null check.
        return Collections.emptyList();
    }

    @Override
    public void init(ExtractorOutput output) {
    }

    @Override
    public void release() {
    }

    @Override
    public void seek(long position, long timeUs) {
    }
}
