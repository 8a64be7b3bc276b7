package codec;

/**
 * Marks a type that encodes values.
 */
public interface Codec {
}
