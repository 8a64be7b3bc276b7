package exoaudio;

/** The ExoPlayer 2 style twin of {@link mediaaudio.SonicAudioProcessor}, whose state it shares. */
public final class SonicAudioProcessor extends mediaaudio.SonicAudioProcessor implements AudioProcessor {
}
