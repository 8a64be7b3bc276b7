package hmac;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import mac.HmacParameters;
import mac.HmacVariant;

/**
 * Collects HMAC key size, tag size, hash type and variant and builds checked parameters.
 */
public final class HmacKeyBuilder {
    public int keySize;
    public int tagSize;
    /** A MessageDigest algorithm name, as HmacSerialization.toHashType gives it. */
    public Object hashType;
    public HmacVariant variant;

    /** The kind is not used. */
    public HmacKeyBuilder(int kind) {
    }

    /** The tag must be at least 10 bytes and at most the hash's digest length. */
    public HmacParameters build() throws GeneralSecurityException {
        // An unknown name throws NoSuchAlgorithmException, a GeneralSecurityException; a hashType
        // that is not a String throws ClassCastException.
        int maxTagSize = MessageDigest.getInstance((String) hashType).getDigestLength();
        // For example, SHA-256 gives 32, so tag sizes 10 to 32 pass.
        if (tagSize < 10 || tagSize > maxTagSize) {
            throw new GeneralSecurityException("Invalid tag size " + tagSize + " for " + hashType);
        }
        return new HmacParameters(keySize, tagSize, hashType, variant);
    }
}
