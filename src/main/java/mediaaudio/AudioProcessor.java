package mediaaudio;

/**
 * A step of the audio processing chain. The chain itself only arranges processors; see
 * app.util.CompatHelper's processor-array constructors.
 */
public interface AudioProcessor {

    /** The format of the audio a processor takes in or gives out. */
    final class AudioFormat {
        /**
         * Any int is accepted; SonicAudioProcessor uses -1 to mean the format is not set.
         */
        public final int sampleRate;

        public AudioFormat(int sampleRate) {
            this.sampleRate = sampleRate;
        }
    }
}
