package exoutil;

/** The ExoPlayer 2 style name of {@link mediautil.TimestampAdjuster}. */
public final class TimestampAdjuster extends mediautil.TimestampAdjuster {
    /**
     * The first sample's timestamp, in microseconds, goes unchanged to the media adjuster.
     */
    public TimestampAdjuster(long firstSampleTimestampUs) {
        super(firstSampleTimestampUs);
    }
}
