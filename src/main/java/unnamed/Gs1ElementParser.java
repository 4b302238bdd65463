/*
 * Rewrites a string of identifiers and data as "(identifier)data" segments by recursive descent.
 * decode matches a prefix against four static lookup tables in a fixed order. It hands the matched
 * ElementSpec to decodeFixed or decodeVariable, which emit one segment and call decode again on
 * the remainder. An empty remainder returns null and ends the recursion. A short string or an
 * unknown prefix throws DecodeFailure, which aborts the whole call. The tables are filled once in
 * the static initializer and shared by every call.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits an element string into its identifiers, writing each identifier in
 * parentheses followed by its data.
 */
public final class Gs1ElementParser {

    /**
     * Keyed by the first two characters of the input, so only two-character keys can ever match;
     * checked before every other table.
     */
    public static final Map<String, ElementSpec> twoDigitEntries;
    /**
     * Keyed by the first three characters and tried only when the two-character lookup misses.
     */
    public static final Map<String, ElementSpec> threeDigitEntries;
    /**
     * Keyed by the first three characters like the previous table, but a match consumes a
     * four-character identifier.
     */
    public static final Map<String, ElementSpec> rangeEntries;
    /**
     * Keyed by the first four characters and tried last, after the three-character range lookup
     * misses.
     */
    public static final Map<String, ElementSpec> fourDigitEntries;

    static {
        twoDigitEntries = new HashMap<>();
        // ofFixed gives an exact data length and ofVariable a maximum length; the same local is
        // reused for each put.
        ElementSpec spec = ElementSpec.ofFixed(18);
        twoDigitEntries.put(StringDecrypter.decrypt("}rw~\u007f"), spec);
        spec = ElementSpec.ofFixed(14);
        twoDigitEntries.put(StringDecrypter.decrypt("{y{z"), spec);
        spec = ElementSpec.ofFixed(14);
        twoDigitEntries.put(StringDecrypter.decrypt("}yvyr"), spec);
        spec = ElementSpec.ofVariable(20);
        twoDigitEntries.put(StringDecrypter.decrypt("txvx"), spec);
        spec = ElementSpec.ofFixed(6);
        twoDigitEntries.put(StringDecrypter.decrypt("txvz"), spec);
        spec = ElementSpec.ofFixed(6);
        twoDigitEntries.put(StringDecrypter.decrypt("txvt"), spec);
        spec = ElementSpec.ofFixed(6);
        twoDigitEntries.put(StringDecrypter.decrypt("txw|"), spec);
        spec = ElementSpec.ofFixed(6);
        twoDigitEntries.put(StringDecrypter.decrypt("}rw~~"), spec);
        spec = ElementSpec.ofFixed(6);
        twoDigitEntries.put(StringDecrypter.decrypt("}rw~}"), spec);
        spec = ElementSpec.ofFixed(2);
        twoDigitEntries.put(StringDecrypter.decrypt("}rw~|"), spec);
        spec = ElementSpec.ofVariable(20);
        twoDigitEntries.put(StringDecrypter.decrypt("}rw~s"), spec);
        spec = ElementSpec.ofVariable(29);
        twoDigitEntries.put(StringDecrypter.decrypt("}rw~r"), spec);
        spec = ElementSpec.ofVariable(8);
        twoDigitEntries.put(StringDecrypter.decrypt("}rw\u007f{"), spec);
        spec = ElementSpec.ofVariable(8);
        twoDigitEntries.put(StringDecrypter.decrypt("}rw\u007fz"), spec);
        // Prefixes "90" through "99" each take up to 30 data characters. The loop runs after the
        // puts above, so its values win for these keys.
        for (int i = 90; i <= 99; i++) {
            twoDigitEntries.put(String.valueOf(i), ElementSpec.ofVariable(30));
        }

        threeDigitEntries = new HashMap<>();
        spec = ElementSpec.ofVariable(30);
        threeDigitEntries.put(StringDecrypter.decrypt("}rw\u007fy"), spec);
        spec = ElementSpec.ofVariable(30);
        threeDigitEntries.put(StringDecrypter.decrypt("}rw\u007fx"), spec);
        spec = ElementSpec.ofVariable(6);
        threeDigitEntries.put(StringDecrypter.decrypt("}rw\u007f\u007f"), spec);
        spec = ElementSpec.ofVariable(30);
        threeDigitEntries.put(StringDecrypter.decrypt("}rw\u007f~"), spec);
        spec = ElementSpec.ofVariable(30);
        threeDigitEntries.put(StringDecrypter.decrypt("}rw\u007f}"), spec);
        spec = ElementSpec.ofVariable(17);
        threeDigitEntries.put(StringDecrypter.decrypt("}rw\u007f|"), spec);
        spec = ElementSpec.ofVariable(20);
        threeDigitEntries.put(StringDecrypter.decrypt("}rw\u007fs"), spec);
        spec = ElementSpec.ofVariable(30);
        threeDigitEntries.put(StringDecrypter.decrypt("~|r~"), spec);
        spec = ElementSpec.ofVariable(30);
        threeDigitEntries.put(StringDecrypter.decrypt("}rw\u007fr"), spec);
        spec = ElementSpec.ofFixed(17);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwx{"), spec);
        spec = ElementSpec.ofVariable(30);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwxz"), spec);
        spec = ElementSpec.ofFixed(13);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwxy"), spec);
        spec = ElementSpec.ofFixed(13);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwxx"), spec);
        spec = ElementSpec.ofFixed(13);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwx\u007f"), spec);
        spec = ElementSpec.ofFixed(13);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwx~"), spec);
        spec = ElementSpec.ofFixed(13);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwx}"), spec);
        spec = ElementSpec.ofVariable(20);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwx|"), spec);
        spec = ElementSpec.ofVariable(15);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwxs"), spec);
        spec = ElementSpec.ofFixed(3);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwxr"), spec);
        spec = ElementSpec.ofVariable(15);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwy{"), spec);
        spec = ElementSpec.ofFixed(3);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwyz"), spec);
        spec = ElementSpec.ofFixed(3);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwyy"), spec);
        spec = ElementSpec.ofFixed(3);
        threeDigitEntries.put(StringDecrypter.decrypt("}rwyx"), spec);


        rangeEntries = new HashMap<>();
        // String.valueOf turns each number into a three-character key such as "310", and every key
        // in these four ranges takes exactly six data characters.
        for (int i = 310; i <= 316; i++) {
            rangeEntries.put(String.valueOf(i), ElementSpec.ofFixed(6));
        }
        for (int i = 320; i <= 336; i++) {
            rangeEntries.put(String.valueOf(i), ElementSpec.ofFixed(6));
        }
        for (int i = 340; i <= 357; i++) {
            rangeEntries.put(String.valueOf(i), ElementSpec.ofFixed(6));
        }
        for (int i = 360; i <= 369; i++) {
            rangeEntries.put(String.valueOf(i), ElementSpec.ofFixed(6));
        }
        // These puts run after the range loops, so they replace any loop entry with the same key.
        rangeEntries.put(StringDecrypter.decrypt("}rwy\u007f"), ElementSpec.ofVariable(15));
        rangeEntries.put(StringDecrypter.decrypt("}rwy~"), ElementSpec.ofVariable(18));
        rangeEntries.put(StringDecrypter.decrypt("}rwy}"), ElementSpec.ofVariable(15));
        rangeEntries.put(StringDecrypter.decrypt("}rwy|"), ElementSpec.ofVariable(18));
        rangeEntries.put(StringDecrypter.decrypt("}rwys"), ElementSpec.ofVariable(30));

        fourDigitEntries = new HashMap<>();
        spec = ElementSpec.ofFixed(13);
        fourDigitEntries.put(StringDecrypter.decrypt("}rwyr"), spec);
        spec = ElementSpec.ofVariable(30);
        fourDigitEntries.put(StringDecrypter.decrypt("}rwz{"), spec);
        spec = ElementSpec.ofFixed(10);
        fourDigitEntries.put(StringDecrypter.decrypt("}rwzz"), spec);
        spec = ElementSpec.ofFixed(14);
        fourDigitEntries.put(StringDecrypter.decrypt("}rwzy"), spec);
        spec = ElementSpec.ofVariable(20);
        fourDigitEntries.put(StringDecrypter.decrypt("}rwzx"), spec);
        spec = ElementSpec.ofVariable(30);
        fourDigitEntries.put(StringDecrypter.decrypt("}rwz\u007f"), spec);
        spec = ElementSpec.ofVariable(30);
        fourDigitEntries.put(StringDecrypter.decrypt("}rwz~"), spec);
        spec = ElementSpec.ofFixed(6);
        fourDigitEntries.put(StringDecrypter.decrypt("}rwz}"), spec);
        spec = ElementSpec.ofFixed(18);
        fourDigitEntries.put(StringDecrypter.decrypt("}rwz|"), spec);
        spec = ElementSpec.ofVariable(30);
        fourDigitEntries.put(StringDecrypter.decrypt("}rwzs"), spec);
        spec = ElementSpec.ofVariable(12);
        fourDigitEntries.put(StringDecrypter.decrypt("}rwzr"), spec);
        spec = ElementSpec.ofFixed(18);
        fourDigitEntries.put(StringDecrypter.decrypt("}rw{{"), spec);
        spec = ElementSpec.ofVariable(25);
        fourDigitEntries.put(StringDecrypter.decrypt("}rw{z"), spec);
        spec = ElementSpec.ofFixed(6);
        fourDigitEntries.put(StringDecrypter.decrypt("}rw{y"), spec);
        spec = ElementSpec.ofFixed(10);
        fourDigitEntries.put(StringDecrypter.decrypt("}rw{x"), spec);
        spec = ElementSpec.ofFixed(2);
        fourDigitEntries.put(StringDecrypter.decrypt("}rw{\u007f"), spec);
        spec = ElementSpec.ofVariable(70);
        fourDigitEntries.put(StringDecrypter.decrypt("}rw{~"), spec);
        spec = ElementSpec.ofVariable(70);
        fourDigitEntries.put(StringDecrypter.decrypt("}rw{}"), spec);
    }

    /**
     * Returns null for an empty input, which callers use to end the recursion. A single character
     * throws, because each identifier needs at least two. The table order decides which identifier
     * length wins when several tables could match. Worked example: "9512345" matches "95"
     * (variable, 30), so decodeVariable yields "(95)12345", and the empty remainder adds nothing.
     */
    public static String decode(String bitsString) throws DecodeFailure {
        if (bitsString.isEmpty()) {
            return null;
        }

        if (bitsString.length() < 2) {
            throw DecodeFailure.getInstance();
        }
        ElementSpec elementSpec = twoDigitEntries.get(bitsString.substring(0, 2));
        if (elementSpec != null) {
            if (elementSpec.variable) {
                return decodeVariable(2, elementSpec.length, bitsString);
            } else {
                return decodeFixed(2, elementSpec.length, bitsString);
            }
        }

        // Reached only when the two-character lookup misses; the length is checked before
        // substring so a short input throws DecodeFailure rather than an index exception.
        if (bitsString.length() < 3) {
            throw DecodeFailure.getInstance();
        }
        String threeDigitsString = bitsString.substring(0, 3);
        elementSpec = threeDigitEntries.get(threeDigitsString);
        if (elementSpec != null) {
            if (elementSpec.variable) {
                return decodeVariable(3, elementSpec.length, bitsString);
            } else {
                return decodeFixed(3, elementSpec.length, bitsString);
            }
        }

        if (bitsString.length() < 4) {
            throw DecodeFailure.getInstance();
        }
        // Identifiers of this group are four digits long but looked up by their first three.
        elementSpec = rangeEntries.get(threeDigitsString);
        // For example, "3103001234" hits key "310" here when the earlier tables have no match:
        // identifier "3103", six data characters "001234", empty remainder, giving "(3103)001234".
        if (elementSpec != null) {
            if (elementSpec.variable) {
                return decodeVariable(4, elementSpec.length, bitsString);
            } else {
                return decodeFixed(4, elementSpec.length, bitsString);
            }
        }

        elementSpec = fourDigitEntries.get(bitsString.substring(0, 4));
        if (elementSpec != null) {
            if (elementSpec.variable) {
                return decodeVariable(4, elementSpec.length, bitsString);
            } else {
                return decodeFixed(4, elementSpec.length, bitsString);
            }
        }

        // Every table missed, so the prefix is unknown and the whole decode fails.
        throw DecodeFailure.getInstance();
    }

    /**
     * initialBitPosition is the identifier's length and rulesetIndex the maximum data length. It
     * takes as many data characters as remain, up to that maximum, and never fails for short data.
     * Worked example: decodeVariable(2, 30, "9512345") gives end min(7, 32) = 7, data "12345",
     * remainder "", result "(95)12345".
     */
    public static String decodeVariable(int initialBitPosition, int rulesetIndex, String bitsString) throws DecodeFailure {
        String contentText = bitsString.substring(0, initialBitPosition);
        // Clamping to the string length lets a variable field run to the end of the input.
        int segmentLength = Math.min(bitsString.length(), initialBitPosition + rulesetIndex);
        String someData = bitsString.substring(initialBitPosition, segmentLength);
        String remainder = bitsString.substring(segmentLength);

        String segment = '(' + contentText + ')' + someData;
        // A DecodeFailure in the remainder propagates, so one bad later segment fails the entire
        // string.
        String obj = decode(remainder);
        if (obj != null) segment += obj;
        return segment;
    }

    /**
     * hiddenParam is the exact data length; the input must hold the identifier plus that many
     * characters or DecodeFailure is thrown. Worked example: decodeFixed(4, 6, "3103001234") needs
     * at least 10 characters and gives "(3103)001234".
     */
    public static String decodeFixed(int initialBitPosition, int hiddenParam, String bitsString) throws DecodeFailure {
        if (bitsString.length() < initialBitPosition)
            throw DecodeFailure.getInstance();

        String field = bitsString.substring(0, initialBitPosition);
        if (bitsString.length() < initialBitPosition + hiddenParam)
            throw DecodeFailure.getInstance();

        String someData = bitsString.substring(initialBitPosition, initialBitPosition + hiddenParam);
        // The remainder begins right after the fixed data and is decoded as the next identifier.
        String remainder = bitsString.substring(initialBitPosition + hiddenParam);

        String segment = '(' + field + ')' + someData;
        String obj = decode(remainder);
        if (obj != null) segment += obj;
        return segment;
    }

    /**
     * Pairs a fixed-or-variable flag with a length that is exact when the flag is false and a
     * maximum when it is true.
     */
    public static final class ElementSpec {
        public final boolean variable;
        public final int length;

        public ElementSpec(boolean variable, int i) {
            this.variable = variable;
            this.length = i;
        }

        public static ElementSpec ofFixed(int i) {
            return new ElementSpec(false, i);
        }

        public static ElementSpec ofVariable(int i) {
            return new ElementSpec(true, i);
        }
    }
}
