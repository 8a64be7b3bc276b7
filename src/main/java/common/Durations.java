package common;

public final class Durations {
    private static final long UNSET = -9223372036854775807L;

    private Durations() {
    }

    /** Milliseconds to microseconds; the unset marker (Long.MIN_VALUE + 1) stays unset. */
    public static long convert(long value) {
        // For example, 1500 gives 1500000; beyond about 9.2e15 the product wraps.
        return value == UNSET ? UNSET : value * 1000L;
    }
}
