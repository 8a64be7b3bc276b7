package util;

import java.util.Locale;

/** Bundle keys and locale-independent formatting. */
public final class TextUtil {
    private TextUtil() {
    }

    /** A short, stable Bundle key for the field number: its base-36 digits. */
    public static String keyFor(int field) {
        // Example: 35 gives "z", 36 gives "10", and a negative number gets a leading minus.
        return Integer.toString(field, Character.MAX_RADIX);
    }

    /** Formats like String.format, with Locale.US so the digits and separators are ASCII. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
