package mediaaudio;

/**
 * The buffered state of the speed changer: frames taken in but not yet given out, and the
 * channel count of each frame.
 */
public final class Sonic {
    /**
     * Counted in frames, not bytes; 0 until whoever drives the audio sets it.
     */
    public int inputFrameCount;
    public int channelCount;
}
