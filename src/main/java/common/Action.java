package common;

/** An action run on a holder, such as a Session. */
public interface Action {
    /**
     * The holder is typed Object, so nothing checks its type at compile time.
     */
    void accept(Object holder);
}
