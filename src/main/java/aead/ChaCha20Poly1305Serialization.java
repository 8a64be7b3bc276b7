package aead;

import serialization.KeySerializer;

/**
 * The serializer of ChaCha20Poly1305 keys; only its identity is used.
 */
public final class ChaCha20Poly1305Serialization {
    public static final KeySerializer SERIALIZER = new KeySerializer() {
    };

    private ChaCha20Poly1305Serialization() {
    }
}
