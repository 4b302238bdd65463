/*
 * Holds shared numeric constants and a helper that divides big integers to a whole number under a
 * chosen rounding mode.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public final class BigMath {
    public static final double LN_2 = Math.log(2.0d);
    public static final double LN_10 = Math.log(10.0d);
    public static final BigInteger HEX_VALUE = new BigInteger(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~s{t|"), 16);

    public static BigInteger divideRounded(BigInteger bigInteger, BigInteger bigInteger2, RoundingMode roundingMode) {
        // Scale 0 leaves no fraction, so toBigIntegerExact cannot throw here; 7 divided by 2 gives
        // 4 with HALF_UP and 3 with DOWN.
        return new BigDecimal(bigInteger).divide(new BigDecimal(bigInteger2), 0, roundingMode).toBigIntegerExact();
    }
}
