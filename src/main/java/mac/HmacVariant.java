package mac;

/**
 * How a tag is prefixed: TINK (0x01 + key id), LEGACY and CRUNCHY (0x00 + key id) or not at all.
 */
public enum HmacVariant {
    TINK,
    LEGACY,
    CRUNCHY,
    /**
     * Tags of this variant carry no key id.
     */
    NO_PREFIX
}
