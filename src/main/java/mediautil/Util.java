package mediautil;

import java.math.BigInteger;

/** Arithmetic helpers for media timestamps. */
public class Util {
    /**
     * Protected: subclasses may extend this class, while others use the static methods.
     */
    protected Util() {
    }

    /**
     * Returns timestamp × multiplier / divisor, rounded toward zero. The product is exact even
     * where it would overflow a long; only the result has to fit.
     */
    public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
        long product = timestamp * multiplier;
        // The high 64 bits equal the low product's sign extension only when the exact product fits
        // in a long.
        if (Math.multiplyHigh(timestamp, multiplier) == (product >> 63)) {
            return product / divisor;
        }
        // Example: 10^13 × 10^6 exceeds Long.MAX_VALUE, so this path gives 10^19 / 10^3 = 10^16. A
        // zero divisor throws ArithmeticException on either path.
        return BigInteger.valueOf(timestamp).multiply(BigInteger.valueOf(multiplier))
                .divide(BigInteger.valueOf(divisor)).longValue();
    }
}
