package observe;

/** A result handed to {@link Observer#onResult}. */
public interface Result {
}
