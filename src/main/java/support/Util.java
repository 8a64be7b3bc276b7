/*
 * Provides a static, null-safe equality check that delegates to java.util.Objects.equals.
 */
package support;

public final class Util {
    private Util() {
    }

    /** Null-safe equality. */
    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
