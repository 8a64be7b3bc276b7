package aead;

/**
 * AesEax key parameters: key size in bytes and prefix variant.
 */
public final class AesEaxParameters {
    /**
     * Stored as given; this class checks no size.
     */
    public final int keySizeBytes;
    public final AesEaxVariant variant;

    public AesEaxParameters(int keySizeBytes, AesEaxVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
