package serialization;

/**
 * Turns keys of one kind back into their serialized form (held by the *Serialization classes).
 */
public interface KeySerializer {
}
