package aead;

/**
 * AesGcm key parameters: key size in bytes and prefix variant.
 */
public final class AesGcmParameters {
    /**
     * Stored as given; this class checks no size.
     */
    public final int keySizeBytes;
    public final AesGcmVariant variant;

    public AesGcmParameters(int keySizeBytes, AesGcmVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
