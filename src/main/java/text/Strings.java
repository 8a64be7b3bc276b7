package text;

/**
 * The one string-joining helper: the prefix followed by the value's text.
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(String prefix, Object value) {
        // A null prefix or value is written as the text "null".
        return prefix + value;
    }
}
