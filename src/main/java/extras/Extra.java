package extras;

/**
 * Extra data handed to a handler at construction.
 */
public interface Extra {
}
