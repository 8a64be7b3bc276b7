package aead;

import serialization.KeySerializer;

/**
 * The serializer of XChaCha20Poly1305 keys; only its identity is used.
 */
public final class XChaCha20Poly1305Serialization {
    public static final KeySerializer SERIALIZER = new KeySerializer() {
    };

    private XChaCha20Poly1305Serialization() {
    }
}
