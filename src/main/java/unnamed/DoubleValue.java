/*
 * Number value for the evaluator that wraps a Double, with null treated as NaN. Truthiness,
 * equality and the text form all derive from that Double. toNumberString formats a finite value
 * through BigDecimal and DecimalFormat, then uses the exponent the format produced to choose
 * between plain and exponent-style text.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a number.
 */
public final class DoubleValue implements JsValue {
    public final Double value;

    public DoubleValue(final Double value) {
        // Mapping null to NaN keeps value non-null, so equals and hashCode can dereference it.
        this.value = (value == null) ? Double.NaN : value;
    }

    @Override
    public JsValue copy() {
        return new DoubleValue(this.value);
    }

    @Override
    public Boolean toBoolean() {
        // NaN, 0.0 and -0.0 are false, because -0.0 == 0.0 holds; every other value, infinities
        // included, is true.
        return !Double.isNaN(this.value) && this.value != 0.0;
    }

    @Override
    public Double toNumber() {
        return this.value;
    }

    @Override
    public Iterator propertyIterator() {
        return null;
    }

    @Override
    public JsValue invokeMethod(final String method, final Evaluator visitor, final List arguments) {
        // Only the method name equal to this looked-up string is handled, and it returns the text
        // form as a StringValue; any other name throws IllegalArgumentException.
        if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pxz").equals(method)) {
            return new StringValue(this.toNumberString());
        }
        throw new IllegalArgumentException(String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pxy"), this.toNumberString(), method));
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) return true;
        if (!(other instanceof DoubleValue)) return false;
        // Double.equals compares bits, so two NaN values are equal while 0.0 and -0.0 are not;
        // hashCode follows the same rule.
        return this.value.equals(((DoubleValue)other).value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toNumberString() {
        if (Double.isNaN(this.value)) {
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pxx");
        } else if (Double.isInfinite(this.value)) {
            if (this.value > 0) {
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|px\u007f");
            } else {
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|px~");
            }
        } else {
            final BigDecimal value = BigDecimal.valueOf(this.value).stripTrailingZeros();
            final NumberFormat format = new DecimalFormat(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|px}"));
            format.setRoundingMode(RoundingMode.HALF_UP);
            // With a fractional part this is precision minus one, otherwise scale minus one: 12.5
            // has scale 1 and precision 3, giving 2; 300 strips to scale -2, giving -3.
            final int fractionDigits = ((value.scale() > 0) ? value.precision() : value.scale()) - 1;
            format.setMinimumFractionDigits(fractionDigits);
            String numberString = format.format(value);
            final int expPos = numberString.indexOf(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|zx"));
            if (expPos > 0) {
                final int lastIndex = expPos + 1;
                final int expValue = Integer.parseInt(numberString.substring(lastIndex));
                // Exponents from -6 through 20 switch to the plain decimal text; outside that
                // range, e.g. -7 or 21, the formatted text is kept with two substrings replaced.
                if (expValue < 0 && expValue > -7 || expValue >= 0 && expValue < 21) {
                    numberString = value.toPlainString();
                } else {
                    numberString = numberString.replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|px|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pxs"));
                    numberString = numberString.replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|zx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pxr"));
                }
            }
            return numberString;
        }
    }

    @Override
    public String toString() {
        return this.toNumberString();
    }
}
