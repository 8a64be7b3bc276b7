package builders;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import aead.AesGcmSivParameters;
import aead.AesGcmSivVariant;

/**
 * Collects an AES-GCM-SIV key size (16 or 32 bytes) and variant and builds the parameters.
 */
public final class GcmSivParametersBuilder {
    public int keySize;
    public AesGcmSivVariant variant;

    /** The argument is not used. */
    public GcmSivParametersBuilder(ParametersBuilder unused) {
    }

    public AesGcmSivParameters build() throws GeneralSecurityException {
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException("Invalid key size " + keySize + "; only 16-byte and 32-byte AES keys are supported");
        }
        if (variant == null) {
            throw new GeneralSecurityException("variant not set");
        }
        return new AesGcmSivParameters(keySize, variant);
    }
}
