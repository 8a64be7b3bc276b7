package aead;

/**
 * How a key's ciphertexts are prefixed: TINK (0x01 + key id), CRUNCHY (0x00 + key id) or not at all.
 */
public enum XChaCha20Variant {
    TINK,
    CRUNCHY,
    /**
     * NO_PREFIX: nothing is written before the ciphertext, so no key id.
     */
    NO_PREFIX
}
