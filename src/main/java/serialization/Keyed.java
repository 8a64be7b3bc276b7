package serialization;

/**
 * Marks a type that deals in keys.
 */
public interface Keyed {
}
