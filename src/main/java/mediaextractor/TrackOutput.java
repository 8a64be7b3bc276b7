package mediaextractor;

import mediacommon.Format;
import mediautil.ParsableByteArray;

/** Receives the format and the samples of one track. */
public interface TrackOutput {
    void format(Format format);

    void sampleData(int length, ParsableByteArray data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
