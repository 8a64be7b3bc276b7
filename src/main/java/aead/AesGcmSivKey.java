package aead;

import serialization.Key;

/**
 * An AesGcmSiv key. CompatHelper builds it after checking parameters, key bytes and id requirement, and
 * hands none of them on.
 */
public final class AesGcmSivKey implements Key {
}
