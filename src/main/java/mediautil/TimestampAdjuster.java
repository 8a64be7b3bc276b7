package mediautil;

/**
 * Maps stream timestamps onto playback time. -9223372036854775807 marks a value not known yet;
 * the owner of the adjuster sets the offset and the last timestamp seen, under its lock.
 */
public class TimestampAdjuster {
    public long lastUnadjustedTimestampUs = -9223372036854775807L;
    public long timestampOffsetUs = -9223372036854775807L;
    /**
     * Final, so getFirstSampleTimestampUs needs no lock.
     */
    private final long firstSampleTimestampUs;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    /** The playback time the first sample is to get (or the unset marker). */
    public long getFirstSampleTimestampUs() {
        return firstSampleTimestampUs;
    }

    /**
     * Locks this adjuster, so the read sees any write made while holding the same lock.
     */
    public synchronized long getTimestampOffsetUs() {
        return timestampOffsetUs;
    }
}
