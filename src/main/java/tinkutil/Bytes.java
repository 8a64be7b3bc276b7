/*
 * Wraps a private copy of a byte array, so two instances are equal, and hash alike, exactly when
 * their contents match.
 */
package tinkutil;

import java.util.Arrays;

/**
 * An immutable byte sequence compared by its contents.
 */
public final class Bytes {
    private final byte[] data;

    private Bytes(byte[] data) {
        this.data = data;
    }

    public static Bytes copyFrom(byte[] data) {
        // Clones the input, so later writes to the caller's array cannot change this value.
        return new Bytes(data.clone());
    }

    @Override
    public boolean equals(Object o) {
        // Compares contents rather than array identity, so separately built equal byte sequences
        // match.
        return o instanceof Bytes && Arrays.equals(data, ((Bytes) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
