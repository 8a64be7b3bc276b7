package secret;

import access.Registry;

/**
 * Makes {@link SecretBytes}.
 */
public final class Keys {
    private Keys() {
    }

    /** Gives the length of {@code bytes}; the access token must be given. */
    public static SecretBytes copyFrom(byte[] bytes, Registry access) {
        if (access == null) {
            throw new NullPointerException("Secret key access is required");
        }
        // Captures bytes; size() reads its length only when called, so a null array fails there,
        // not here.
        return () -> bytes.length;
    }
}
