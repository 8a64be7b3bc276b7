package exots;

import exoextractor.ExtractorOutput;
import exoutil.ParsableByteArray;
import exoutil.TimestampAdjuster;
import mediats.TrackIdGenerator;

/** The ExoPlayer 2 style section payload reader (its id generator is the media one). */
public interface SectionPayloadReader {
    /**
     * The id generator is the media type, while the other two are ExoPlayer 2 style.
     */
    void init(TimestampAdjuster timestampAdjuster, ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);

    void consume(ParsableByteArray data);
}
