package audio.playback;

/**
 * Tag type: {@code new CompatHelper((GcmSivOptions) null)} makes the AES-GCM-SIV key builder (type 24).
 */
public interface GcmSivOptions {
}
