package mac;

/**
 * HMAC parameters: key size and tag size in bytes, hash type (see
 * {@link HmacSerialization#toHashType}) and prefix variant.
 */
public final class HmacParameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final Object hashType;
    public final HmacVariant variant;

    /**
     * Stored unchecked; HmacKeyBuilder.build checks the tag size against the hash.
     */
    public HmacParameters(int keySizeBytes, int tagSizeBytes, Object hashType, HmacVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.hashType = hashType;
        this.variant = variant;
    }
}
