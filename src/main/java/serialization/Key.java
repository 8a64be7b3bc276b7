package serialization;

/**
 * A parsed key (the result of {@link KeyParser#parseKey}).
 */
public interface Key {
}
