package exoaudio;

/** A step of the (ExoPlayer 2 style) audio processing chain. */
public interface AudioProcessor {
}
