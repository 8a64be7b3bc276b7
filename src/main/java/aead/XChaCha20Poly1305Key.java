package aead;

import java.security.GeneralSecurityException;

import secret.SecretBytes;
import serialization.Key;

/**
 * A XChaCha20-Poly1305 key: prefix variant, 32 key bytes and the id requirement of a prefixing variant.
 */
public final class XChaCha20Poly1305Key implements Key {
    public final XChaCha20Variant variant;
    public final SecretBytes keyBytes;
    public final Integer idRequirement;

    /**
     * Private, so every instance comes through create and has passed its checks.
     */
    private XChaCha20Poly1305Key(XChaCha20Variant variant, SecretBytes keyBytes, Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    /** Checks the key length and that an id requirement comes with a prefixing variant, and only then. */
    public static XChaCha20Poly1305Key create(XChaCha20Variant variant, SecretBytes keyBytes, Integer idRequirement)
            throws GeneralSecurityException {
        // The length is checked first; 32 is the only size accepted, so 16 or 33 bytes fail here
        // whatever the variant.
        if (keyBytes.size() != 32) {
            throw new GeneralSecurityException("XChaCha20Poly1305 key must be 32 bytes, not " + keyBytes.size());
        }
        // Together with the next check, an id is present exactly for TINK or CRUNCHY: TINK with 42
        // passes, NO_PREFIX with 42 fails, and TINK with null fails.
        if (variant == XChaCha20Variant.NO_PREFIX && idRequirement != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        if (variant != XChaCha20Variant.NO_PREFIX && idRequirement == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        return new XChaCha20Poly1305Key(variant, keyBytes, idRequirement);
    }
}
