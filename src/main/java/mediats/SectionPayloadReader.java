package mediats;

import mediaextractor.ExtractorOutput;
import mediautil.ParsableByteArray;
import mediautil.TimestampAdjuster;

/** Reads the payload of transport-stream sections into a track. */
public interface SectionPayloadReader {
    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);

    void consume(ParsableByteArray data);
}
