package common;

import android.content.Context;

/**
 * Resource lookup and the state checks of the extractor paths. checkState/assertState and
 * checkStateNotNull/assertNotNull are one pair under the media and the exo names.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The resource's id in the context's own package, or 0 when it does not exist. */
    public static int getResourcesIdentifier(Context context, String name, String type) {
        // A name lookup at run time, slower than a compiled R constant; callers can keep the id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Zero passes; only values below zero throw, and the message names the argument.
     */
    public static void checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    /**
     * Throws with no message, so only the stack trace shows which check failed.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void assertState(boolean expression) {
        checkState(expression);
    }

    /**
     * Only null fails, with the same message-free IllegalStateException as checkState.
     */
    public static void checkStateNotNull(Object reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
    }

    public static void assertNotNull(Object reference) {
        checkStateNotNull(reference);
    }
}
