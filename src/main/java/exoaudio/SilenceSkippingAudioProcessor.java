package exoaudio;

/**
 * Stand-in for the processor that skips silent stretches: it only takes its slot in the chain;
 * no audio is inspected here.
 */
public final class SilenceSkippingAudioProcessor implements AudioProcessor {
}
