package serialization;

import java.security.GeneralSecurityException;

/**
 * Parses a serialized key.
 */
public interface KeyParser {
    Key parseKey(Serialization serialization) throws GeneralSecurityException;
}
