package mediaaudio;

/**
 * Stand-in for the speed-changing processor: a plain holder of the state that playout-time
 * calculations read (byte counters, speed, active flag, the buffered Sonic frames and the
 * input/output formats). The Sonic time-stretching algorithm itself is not ported here; it
 * would outgrow everything that calls it. Whoever drives the audio keeps these fields current.
 */
public class SonicAudioProcessor implements AudioProcessor {
    /** Bytes taken in and given out so far. */
    public long inputBytes;
    /**
     * Starts at 0 like inputBytes; nothing in this class updates either counter.
     */
    public long outputBytes;
    public float speed = 1.0f;
    public boolean active;
    /**
     * Starts with zero buffered frames and a channel count of 0.
     */
    public Sonic sonic = new Sonic();
    /** A sample rate of -1 means the format is not set yet. */
    public AudioFormat inputAudioFormat = new AudioFormat(-1);
    public AudioFormat outputAudioFormat = new AudioFormat(-1);

    /**
     * Returns the flag as set from outside; false until someone sets it.
     */
    public boolean isActive() {
        return active;
    }
}
