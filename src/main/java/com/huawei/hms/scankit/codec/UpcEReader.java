package com.huawei.hms.scankit.codec;
import com.huawei.hms.scankit.p.AbstractUpcEanReader;
import com.huawei.hms.scankit.p.ab;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.ScanException;
import com.telnenor.security.StringDecrypter;

/**
 * Reads UPC-E: six data digits between the guards, with the number system and check digit
 * recovered from the parity of those six digits.
 */
public final class UpcEReader extends AbstractUpcEanReader {

    /**
     * End guard: six elements of one module each.
     */
    private static final int[] endPattern = {1, 1, 1, 1, 1, 1};

    // For an UPC-E barcode, the final digit is represented by the parities used
    // to encode the middle six digits, according to the table below.
    //
    //                Parity of next 6 digits
    //    Digit 0     1     2     3     4     5
    //       0     EVEN   EVEN  EVEN  ODD   ODD   ODD
    //       1     EVEN   EVEN  ODD   EVEN  ODD   ODD
    //       2     EVEN   EVEN  ODD   ODD   EVEN  ODD
    //       3     EVEN   EVEN  ODD   ODD   ODD   EVEN
    //       4     EVEN   ODD   EVEN  EVEN  ODD   ODD
    //       5     EVEN   ODD   ODD   EVEN  EVEN  ODD
    //       6     EVEN   ODD   ODD   ODD   EVEN  EVEN
    //       7     EVEN   ODD   EVEN  ODD   EVEN  ODD
    //       8     EVEN   ODD   EVEN  ODD   ODD   EVEN
    //       9     EVEN   ODD   ODD   EVEN  ODD   EVEN
    //
    // The encoding is represented by the following array, which is a bit pattern
    // using 0 for odd and 1 for even parity, with the first of the six digits in
    // the most significant bit. The row index is the number system digit.
    public static final int[][] parityPatterns = {
            {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25}, // number system 0
            {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A} // number system 1
    };
    /**
     * Scratch buffer for the four widths of one digit. Every decodeMiddle call reuses it, so one
     * instance decodes one row at a time.
     */
    private final int[] counters;

    public UpcEReader() {
        counters = new int[4];
    }

    /**
     * Records four run widths at rowOffset and returns the index of the pattern with the lowest
     * variance. Throws if no pattern scores below 0.45; 0.7 is the limit for any single element.
     */
    private int decodeDigit(ab row, int[] counters, int rowOffset, int[][] patterns) throws ScanException {
        AbstractBarcodeDetector.recordPattern(row, rowOffset, counters);
        // Starting at the threshold means a variance of 0.45 or more never counts as a match.
        float bestVariance = 0.45f;
        int bestMatch = -1;
        int max = patterns.length;
        for (int i = 0; i < max; i++) {
            int[] pattern = patterns[i];
            float variance = AbstractBarcodeDetector.patternMatchVariance(counters, pattern, 0.7f);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch >= 0) {
            return bestMatch;
        } else {
            throw ScanException.getInstance();
        }
    }

    @Override
    public boolean isValidQuietZone(int qzBegin, int width, ab bitArray) {
        // Examines a span starting at width that is as long as width - qzBegin. For example,
        // qzBegin 100 and width 130 check 130 to 160.
        return bitArray.a(width, width + (width - qzBegin), false, true);
    }

    @Override
    public int decodeMiddle(ab row, int[] startRange, StringBuilder result) throws ScanException {
        final int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;

        final int end = row.d();
        int rowOffset = startRange[1];

        int lgPatternFound = 0;
        int max = 6;
        float avg1 = 10000;
        float avg2 = 0.0f;
        // Stops early if the row ends, in which case fewer than six digits are appended.
        for (int x = 0; x < max && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters, rowOffset, AbstractUpcEanReader.reversedCodeTable);
            // Indices 10 and above are the even-parity forms of the same digits, so % 10 gives the
            // digit and the index also gives the parity.
            result.append((char) ('0' + bestMatch % 10));
            float sum = 0;
            for (int i = 0, length = AbstractUpcEanReader.reversedCodeTable[bestMatch].length; i < length; i++) {
                sum += AbstractUpcEanReader.reversedCodeTable[bestMatch][i];
            }

            // Module width in pixels for this digit. For example, runs summing to 14 over a
            // 7-module pattern give 2.0.
            float avg = (counters[0] + counters[1] + counters[2] + counters[3]) / sum;
            if (avg > avg2) {
                avg2 = avg;
            }
            if (avg < avg1) {
                avg1 = avg;
            }

            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // The first digit goes in bit 5, matching parityPatterns. For example, even parity
                // on digits 0 and 2 gives 0x28.
                lgPatternFound |= 1 << (5 - x);
            }
        }
        // Reject rows whose module widths vary too much between digits
        if ((avg2 / avg1 > 2.89)) {
            // For example, a narrowest digit at 1.0 px per module and a widest at 3.0 gives a
            // ratio of 3.0, which is rejected.
            throw ScanException.getInstance();
        }
        // Adds the number system in front and the check digit at the end, so a full decode leaves
        // eight characters.
        addCheckDigits(result, lgPatternFound);

        // Offset just past the sixth digit, where the end guard is searched.
        return rowOffset;
    }

    /**
     * Expands a UPC-E string to the longer form. Character 0 is the number system, 1 to 6 are the
     * body, and 7, if present, is the check digit. Inputs shorter than 7 characters throw from
     * getChars.
     */
    public static String expandUpcE(String upce) {

        char[] decodeBody = new char[6];
        upce.getChars(1, 7, decodeBody, 0);

        StringBuilder sb = new StringBuilder(12);
        sb.append(upce.charAt(0));
        // The last body digit decides where the body digits sit around the fixed filler.
        char lastChar = decodeBody[5];

        String padThreeFour = StringDecrypter.decrypt("}{p{z");
        String padOther = StringDecrypter.decrypt("}{p}~");
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                sb.append(decodeBody, 0, 2);
                sb.append(lastChar);
                sb.append(padOther);
                sb.append(decodeBody, 2, 3);
                break;
            case '3':
                sb.append(decodeBody, 0, 3);
                sb.append(padThreeFour);
                sb.append(decodeBody, 3, 2);
                break;
            case '4':
                sb.append(decodeBody, 0, 4);
                sb.append(padThreeFour);
                sb.append(decodeBody[4]);
                break;
            default:
                sb.append(decodeBody, 0, 5);
                sb.append(padOther);
                sb.append(lastChar);
                break;
        }
        // A 7-character input yields a result with no trailing check digit.
        if (upce.length() >= 8) {
            sb.append(upce.charAt(7));
        }
        return sb.toString();
    }

    @Override
    public int[] findPattern(ab row, int rowOffset) throws ScanException {
        return AbstractUpcEanReader.findPattern(row, rowOffset, true, endPattern);
    }

    @Override
    public boolean isValid(String format) throws ScanException {
        // The superclass validates the expanded string, not the raw UPC-E digits.
        return super.isValid(expandUpcE(format));
    }

    /**
     * Every row 0 pattern has bit 5 set and no row 1 pattern does, so at most one entry can match.
     * Unknown patterns, such as 0x00, throw.
     */
    private static void addCheckDigits(StringBuilder result, int lgPatternFound) throws ScanException {
        for (int numberSystem = 0; numberSystem <= 1; numberSystem++) {
            for (int j = 0; j < 10; j++) {
                if (lgPatternFound == parityPatterns[numberSystem][j]) {
                    // Inserting at 0 shifts the digits already in result one place right.
                    result.insert(0, (char) ('0' + numberSystem));
                    result.append((char) ('0' + j));
                    return;
                }
            }
        }
        throw ScanException.getInstance();
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_E;
    }

    @Override
    public boolean patternsMatch(int[] result, int[] startPattern) throws ScanException {
        // u is one-sixth of the startPattern span, and cc is the combined span of both ranges over
        // 9. For example, result [0,6] and startPattern [90,102] give u=2, cc=2, charValuesum 51
        // and a span ratio of 1.0, so both checks pass.
        double u = (double)(startPattern[1] - startPattern[0]) / 6d;
        double cc = (double)((startPattern[1] - startPattern[0]) + (result[1] - result[0])) / 9d;
        int charValuesum = (int)Math.round((double)(startPattern[1] - result[0]) / cc);
        // Distance, in cc units, must be within 10.2 of 51.
        boolean b1 = Math.abs(charValuesum - (36 + 3 + 12)) <= 10.200000000000001;
        // The result span must be within 20% of three u.
        boolean b2 = Math.abs(1-(double)(result[1] - result[0]) / 3d/ u) < 0.2;
        return b1 && b2;
    }
}
