package mac;

import com.google.crypto.tink.proto.HashType;

import protos.OutputPrefixType;

/**
 * Maps HMAC proto values to this library's types.
 */
public final class HmacSerialization {
    private HmacSerialization() {
    }

    /** The hash's MessageDigest algorithm name; an unknown hash throws IllegalArgumentException. */
    public static Object toHashType(HashType hash) {
        // A null hash throws NullPointerException from the switch.
        switch (hash) {
            case SHA1:
                // These are standard MessageDigest names, so HmacKeyBuilder can look up the digest
                // length.
                return "SHA-1";
            case SHA224:
                return "SHA-224";
            case SHA256:
                return "SHA-256";
            case SHA384:
                return "SHA-384";
            case SHA512:
                return "SHA-512";
            default:
                // Any other constant of the enum ends here.
                throw new IllegalArgumentException("Unable to parse HashType: " + hash);
        }
    }

    /** RAW is NO_PREFIX; an unknown prefix type throws IllegalArgumentException. */
    public static HmacVariant toVariant(OutputPrefixType prefixType) {
        switch (prefixType) {
            case TINK:
                return HmacVariant.TINK;
            case LEGACY:
                return HmacVariant.LEGACY;
            case RAW:
                return HmacVariant.NO_PREFIX;
            case CRUNCHY:
                return HmacVariant.CRUNCHY;
            default:
                throw new IllegalArgumentException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
    }
}
