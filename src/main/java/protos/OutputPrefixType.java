package protos;

/**
 * Tink's output prefix types in Tink's order, so each ordinal equals its proto number.
 */
public enum OutputPrefixType {
    UNKNOWN_PREFIX(0),
    TINK(1),
    LEGACY(2),
    RAW(3),
    CRUNCHY(4);

    /**
     * Stored apart from the ordinal, so getNumber stays right even if the constants are reordered.
     */
    private final int number;

    OutputPrefixType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
