package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Static integer helpers that throw ArithmeticException on overflow instead of wrapping silently,
 * plus floor-rounding division and modulus.
 */
public final class CheckedMath {

    /**
     * Multiplies a long by an int, throwing an exception on overflow.
     */

    public static long scaleExact(long x, int multiplier) {
        String separator = StringDecrypter.decrypt("}~qt{");
        String prefix = StringDecrypter.decrypt("}~qtz");
        // These cases skip the division check below. Zero would divide by zero there, and
        // MIN_VALUE times -1 wraps to MIN_VALUE, which divides back to MIN_VALUE and would pass
        // the check.
        switch (multiplier) {
            case -1:
                if (x == Long.MIN_VALUE) {
                    throw new ArithmeticException(prefix + x + separator + multiplier);
                }
                return -x;
            case 0:
                return 0L;
            case 1:
                return x;
        }
        long result = x * multiplier;
        // Dividing back gives x only when no bits were lost. The multiplier here is never -1, 0 or
        // 1, so this division neither overflows nor divides by zero.
        if (result / multiplier != x) {
            throw new ArithmeticException(prefix + x + separator + multiplier);
        }
        return result;
    }

    public static long multiplyExact(long l, long multiplicand) {
        if (multiplicand == 1) {
            return l;
        }
        if (l == 1) {
            return multiplicand;
        }
        // The zero case must return before the division at the next check, which would otherwise
        // divide by zero.
        if (l == 0 || multiplicand == 0) {
            return 0;
        }
        long result = l * multiplicand;
        // The quotient test alone misses MIN_VALUE times -1, because the product and MIN_VALUE /
        // -1 both wrap back to MIN_VALUE.
        if (result / multiplicand != l ||
                l == Long.MIN_VALUE && multiplicand == -1 ||
                multiplicand == Long.MIN_VALUE && l == -1) {
            throw new ArithmeticException(StringDecrypter.decrypt("}~qtz") + l + StringDecrypter.decrypt("}~qt{") + multiplicand);
        }
        return result;
    }

    /**
     * This implementation duplicates the behavior of Integer.compare.
     */

    public static int compareInts(int a, int b) {
        // Returns only -1, 0 or 1, never the raw difference, so there is no overflow for far-apart
        // values.
        return a < b ? -1 : a > b ? 1 : 0;
    }

    /**
     * This implementation duplicates the behavior of Long.compare.
     */

    public static int compareLongs(long a, long b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }

    /**
     * Returns {@code true} if {@code a} and {@code b} are equal, with nulls considered equal.
     */

    public static boolean equalsNullSafe(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        if (b == null) {
            return false;
        }
        // b is non-null here, so only a's equals decides, and it is never called with null.
        return a.equals(b);
    }

    /**
     * Returns the quotient of dividing numerator by a positive denominator, flooring toward
     * negative infinity if the result is non-integral.
     *
     * @throws ArithmeticException if {@code denominator == 0}
     */

    public static int floorDivInt(int numerator, int denominator) {
        // Truncating division rounds toward zero, so negatives are shifted by one first. Example:
        // -7 / 2 becomes -6 / 2 - 1 = -4, the floor of -3.5, and -6 / 2 becomes -5 / 2 - 1 = -3.
        // This holds only for a positive denominator.
        return numerator >= 0
                ? numerator / denominator
                : ((numerator + 1) / denominator) - 1;
    }

    /**
     * Returns the quotient of dividing numerator by a positive denominator, flooring toward
     * negative infinity if the result is non-integral.
     *
     * @throws ArithmeticException if {@code denominator == 0}
     */

    public static long floorDivLong(long numerator, long denominator) {
        return numerator >= 0
                ? numerator / denominator
                : ((numerator + 1) / denominator) - 1;
    }

    /**
     * Returns the floor modulus of numerator by denominator.
     */

    public static int floorModInt(int numerator, int denominator) {
        // Java's % keeps the sign of the numerator; adding the denominator lifts it, and the
        // second % folds it back. Example: -7 mod 3 gives -1 + 3 = 2, then 2 % 3 = 2.
        return (numerator % denominator + denominator) % denominator;
    }

    /**
     * Returns the floor modulus of numerator by denominator, as an 'int'.
     */

    public static int floorModToInt(long numerator, int denominator) {
        // The arithmetic is done in long. For a positive denominator the result lies in [0,
        // denominator), so the narrowing cast keeps the value.
        long divisor = denominator;
        return (int) ((numerator % divisor + divisor) % divisor);
    }

    /**
     * Returns the floor modulus of numerator by denominator.
     */

    public static long floorModLong(long numerator, long denominator) {
        return (numerator % denominator + denominator) % denominator;
    }

    /**
     * Returns the value if it is non-{@code null}, or throws a {@code NullPointerException} whose
     * message starts with the given value name if it's {@code null}.
     */

    public static <T> T requireNonNullNamed(T value, String valueName) {
        if (value == null) {
            // The message is valueName followed by a fixed suffix.
            throw new NullPointerException(valueName + StringDecrypter.decrypt("xxu|"));
        }
        return value;
    }

    /**
     * Perform a + b, throwing an exception on integer overflow.
     */

    public static int addExactInt(int a, int b) {
        // Java addition wraps without error, so the sum is tested after the fact. Example:
        // MAX_VALUE + 1 gives MIN_VALUE, both inputs are positive and the result is negative, so
        // it throws.
        int sum = a + b;
        // Overflow iff both arguments have the opposite sign of the result
        if (((a ^ sum) < 0) && ((a ^ b) >= 0)) {
            throw new ArithmeticException(StringDecrypter.decrypt("}~q{s") + a + StringDecrypter.decrypt("{{uu") + b);
        }
        return sum;
    }

    /**
     * Perform a + b, throwing an exception on long overflow.
     */

    public static long addExactLong(long a, long b) {
        long sum = a + b;
        // Overflow iff both arguments have the opposite sign of the result
        if (((a ^ sum) < 0) && ((a ^ b) >= 0)) {
            throw new ArithmeticException(StringDecrypter.decrypt("}~q{r") + a + StringDecrypter.decrypt("{{uu") + b);
        }
        return sum;
    }

    /**
     * Perform a - b, throwing an exception on integer overflow.
     */

    public static int subtractExactInt(int a, int b) {
        // Example: MIN_VALUE - 1 wraps to MAX_VALUE; a and b differ in sign and the result's sign
        // differs from a's, so it throws.
        int difference = a - b;
        // Overflow iff the arguments have different signs and
        // the sign of the result is different than the sign of a
        if (((a ^ difference) < 0) && ((a ^ b) < 0)) {
            throw new ArithmeticException(StringDecrypter.decrypt("}~qty") + a + StringDecrypter.decrypt("\u007fzr\u007f") + b);
        }
        return difference;
    }

    /**
     * Perform a - b, throwing an exception on long overflow.
     */

    public static long subtractExactLong(long a, long b) {
        long difference = a - b;
        // Overflow iff the arguments have different signs and
        // the sign of the result is different than the sign of a
        if (((a ^ difference) < 0) && ((a ^ b) < 0)) {
            throw new ArithmeticException(StringDecrypter.decrypt("}~qtx") + a + StringDecrypter.decrypt("\u007fzr\u007f") + b);
        }
        return difference;
    }

    /**
     * Converts a long to an int, throwing an exception if it does not fit.
     */

    public static int toIntExact(long longCount) {
        // The range check must come first, because the cast alone silently drops the high 32 bits.
        if (
                (longCount > Integer.MAX_VALUE) || (longCount < Integer.MIN_VALUE)
        ) {
            throw new ArithmeticException(StringDecrypter.decrypt("}~qt\u007f") + longCount);
        }
        return (int) longCount;
    }
}
