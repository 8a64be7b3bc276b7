package aead;

/**
 * An AesEax key. CompatHelper builds it after checking parameters, key bytes and id requirement, and
 * hands none of them on.
 */
public final class AesEaxKey {
}
