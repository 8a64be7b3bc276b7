package dispatch;

/** Takes a {@link Callback} and runs it. */
public interface CallbackAction {
    /**
     * Typed Object, so a non-Callback argument is not rejected at compile time.
     */
    void accept(Object callback);
}
