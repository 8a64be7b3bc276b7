package decoding;

/**
 * Marks a type that decodes values.
 */
public interface Decoder {
}
