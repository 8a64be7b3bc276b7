package common;

public final class Preconditions {
    private Preconditions() {
    }

    /** Throws IllegalArgumentException when expression is false. */
    public static void checkArgument(boolean expression) {
        // Carries no message, so the trace shows only the calling line.
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
