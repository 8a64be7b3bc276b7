package aead;

/**
 * AesGcmSiv key parameters: key size in bytes and prefix variant.
 */
public final class AesGcmSivParameters {
    /**
     * Stored as given; this class checks no size.
     */
    public final int keySizeBytes;
    public final AesGcmSivVariant variant;

    public AesGcmSivParameters(int keySizeBytes, AesGcmSivVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
