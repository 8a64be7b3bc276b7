package mac;

import protos.OutputPrefixType;

/**
 * Maps AES-CMAC proto values to this library's types.
 */
public final class AesCmacSerialization {
    private AesCmacSerialization() {
    }

    /** RAW is NO_PREFIX; an unknown prefix type throws IllegalArgumentException. */
    public static AesCmacVariant toVariant(OutputPrefixType prefixType) {
        // A null prefixType throws NullPointerException from the switch.
        switch (prefixType) {
            case TINK:
                return AesCmacVariant.TINK;
            case LEGACY:
                return AesCmacVariant.LEGACY;
            case RAW:
                // RAW means tags carry no prefix.
                return AesCmacVariant.NO_PREFIX;
            case CRUNCHY:
                return AesCmacVariant.CRUNCHY;
            default:
                throw new IllegalArgumentException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
    }
}
