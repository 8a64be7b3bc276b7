package secret;

/**
 * Secret key material. Only its length can be read.
 */
public interface SecretBytes {
    /**
     * The length of the material in bytes.
     */
    int size();
}
