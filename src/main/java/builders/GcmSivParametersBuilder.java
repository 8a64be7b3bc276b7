package builders;

import java.security.GeneralSecurityException;

import aead.AesGcmSivParameters;
import aead.AesGcmSivVariant;

/**
 * Collects an AES-GCM-SIV key size (16 or 32 bytes) and variant and builds the parameters.
 */
public final class GcmSivParametersBuilder {
    /**
     * Set directly before build(); build passes it through as given.
     */
    public int keySize;
    public AesGcmSivVariant variant;

    /** The argument is not used. */
    public GcmSivParametersBuilder(ParametersBuilder unused) {
    }

    /**
     * Builds from whatever keySize and variant hold when it is called.
     */
    public AesGcmSivParameters build() throws GeneralSecurityException {
        return new AesGcmSivParameters(keySize, variant);
    }
}
