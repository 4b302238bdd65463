package unnamed;

/**
 * Reads EAN-13: the first digit is not drawn but told by the pattern of odd (L) and even (G)
 * parity among the six digits of the left half.
 */
public final class Ean13Reader extends UpcEanReader {
    /** For each first digit, the parities of the left half: bit 5 - i set means digit i is G. */
    public static final int[] FIRST_DIGIT_ENCODINGS = {
            0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A
    };

    public final int[] counters = new int[4];

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }

    @Override
    public int decodeMiddle(BitVector row, int[] startRange, StringBuilder result) throws DecodeFailure {
        int[] counters = this.counters;
        java.util.Arrays.fill(counters, 0);
        int end = row.getSize();
        int rowOffset = startRange[1];
        int lgPatternFound = 0;
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters, rowOffset, lAndGPatterns);
            result.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (5 - x);
            }
        }
        determineFirstDigit(result, lgPatternFound);
        int[] middleRange = findGuardPattern(row, rowOffset, true, middlePattern);
        rowOffset = middleRange[1];
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters, rowOffset, lPatterns);
            result.append((char) ('0' + bestMatch));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }
        return rowOffset;
    }

    public static void determineFirstDigit(StringBuilder result, int lgPatternFound) throws DecodeFailure {
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == FIRST_DIGIT_ENCODINGS[d]) {
                result.insert(0, (char) ('0' + d));
                return;
            }
        }
        throw DecodeFailure.getInstance();
    }
}
