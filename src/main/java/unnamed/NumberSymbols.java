/*
 * Holds the four characters a locale uses to write numbers and converts between ASCII digits and
 * that locale's digits. Instances never change after construction and are equal when all four
 * characters match. The shared default uses ASCII '0', '+', '-' and '.'.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class NumberSymbols {
    public static final NumberSymbols defaultSymbols = new NumberSymbols('0', '+', '-', '.');
    public static final ConcurrentMap<Locale, NumberSymbols> cache = new ConcurrentHashMap<Locale, NumberSymbols>(16, 0.75F, 2);
    public final char zeroDigit;
    public final char plusSign;
    public final char minusSign;
    public final char decimalSeparator;

    public NumberSymbols(char zeroDigit, char plusSign, char minusSign, char decimalSeparator) {
        this.zeroDigit = zeroDigit;
        this.plusSign = plusSign;
        this.minusSign = minusSign;
        this.decimalSeparator = decimalSeparator;
    }

    public String localize(String text) {
        char zero = this.zeroDigit;
        byte asciiZero = 48;
        // The ASCII zero needs no shift, so the input string itself is returned.
        if (zero == asciiZero) {
            return text;
        } else {
            int offset = zero - asciiZero;
            char[] chars = text.toCharArray();

            for(int i = 0; i < chars.length; ++i) {
                int current = chars[i];
                chars[i] = (char)(offset + current);
            }

            return new String(chars);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NumberSymbols)) {
            return false;
        } else {
            NumberSymbols symbols = (NumberSymbols)other;
            return this.zeroDigit == symbols.zeroDigit && this.plusSign == symbols.plusSign && this.minusSign == symbols.minusSign && this.decimalSeparator == symbols.decimalSeparator;
        }
    }

    public int digitValue(char ch) {
        // char subtraction is unsigned, so a character below the zero digit wraps to a large
        // value, fails the 0 to 9 check and gives -1. Example: with zero '0', '7' gives 7, while
        // '/' wraps to 65535 and gives -1.
        ch = (char)(ch - this.zeroDigit);
        return ch >= 0 && ch <= 9 ? ch : -1;
    }

    public char getDecimalSeparator() {
        return this.decimalSeparator;
    }

    public char getMinusSign() {
        return this.minusSign;
    }

    public char getPlusSign() {
        return this.plusSign;
    }

    public char getZeroDigit() {
        return this.zeroDigit;
    }

    @Override
    public int hashCode() {
        // Sum of the four characters. Equal objects get equal hashes, but the same characters in a
        // different order collide.
        return this.zeroDigit + this.plusSign + this.minusSign + this.decimalSeparator;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzt}"));
        builder.append(this.zeroDigit);
        builder.append(this.plusSign);
        builder.append(this.minusSign);
        builder.append(this.decimalSeparator);
        builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x|"));
        return builder.toString();
    }
}
