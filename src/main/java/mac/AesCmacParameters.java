package mac;

/**
 * AES-CMAC parameters, already checked by CompatHelper's builder: key size (16 or 32 bytes), tag
 * size (10 to 16 bytes) and prefix variant.
 */
public final class AesCmacParameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final AesCmacVariant variant;

    /**
     * Stores values unchecked; the ranges above rely on the caller.
     */
    public AesCmacParameters(int keySizeBytes, int tagSizeBytes, AesCmacVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }
}
