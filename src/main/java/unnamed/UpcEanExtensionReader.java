/*
 * Reads a two-digit extension from a barcode row and checks it against its parity pattern.
 * decodeMiddle decodes two digits from a start offset, building a parity value from which pattern
 * set each digit used. decodeRow wraps the digits in a DecodeResult with two position points and
 * an issue-number entry. The counters and builder are per-instance scratch, reused on every call,
 * so one instance serves one decode at a time.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public final class UpcEanExtensionReader {

    /**
     * Scratch module widths filled by decodeDigit; reset to zero at the start of each
     * decodeMiddle.
     */
    public final int[] counters = new int[4];
    /**
     * Reused result buffer, cleared at the start of each decodeRow.
     */
    public final StringBuilder resultBuilder = new StringBuilder();

    /**
     * Returns null unless the string has exactly two characters. Integer.valueOf on "07" stores 7.
     */
    public static Map<MetadataKey, Object> buildMetadata(String s) {
        if (s.length() != 2) {
            return null;
        }
        Map<MetadataKey, Object> metadata = new EnumMap<>(MetadataKey.class);
        metadata.put(MetadataKey.ISSUE_NUMBER, Integer.valueOf(s));
        return metadata;
    }

    /**
     * startRange[1] is where the first digit starts. The method appends the digits to resultString
     * and returns the row offset just past the second digit.
     */
    public final int decodeMiddle(BitVector row, int[] startRange, StringBuilder resultString) throws DecodeFailure {
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];
        int checkParity = 0;

        for (int x = 0; x < 2 && rowOffset < end; x++) {
            // A match of 10 or more means the digit came from the second pattern set; the digit
            // itself is the value mod 10.
            int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.lAndGPatterns);
            resultString.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                // Shift binds looser than minus, so this is 1 << (1 - x): the first digit sets
                // value 2 and the second sets value 1.
                checkParity |= 1 << 1 - x;
            }
            if (x != 1) {
                // Moves past the bars between the two digits by advancing to the next set bit,
                // then to the following clear bit.
                rowOffset = row.nextSetBit(rowOffset);
                rowOffset = row.nextClearBit(rowOffset);
            }
        }

        // The loop stops early when the offset reaches the row end, which can leave fewer than two
        // digits.
        if (resultString.length() != 2) {
            throw DecodeFailure.getInstance();
        }

        // The two-digit number mod 4 must equal the parity. For example, parity 2 (first digit
        // from the second set only) accepts "06", since 6 mod 4 = 2.
        if (Integer.parseInt(resultString.toString()) % 4 != checkParity) {
            throw DecodeFailure.getInstance();
        }

        return rowOffset;
    }

    /**
     * extensionStartRange holds the start and end offsets of the extension's start pattern.
     */
    public DecodeResult decodeRow(int rowNumber, BitVector row, int[] extensionStartRange) throws DecodeFailure {
        StringBuilder result = this.resultBuilder;
        result.setLength(0);
        int end = decodeMiddle(row, extensionStartRange, result);

        String resultString = result.toString();
        Map<MetadataKey, Object> extensionData = buildMetadata(resultString);

        // The first point is the midpoint of the start range, for example [100, 110] gives x =
        // 105; the second is the end offset; both use rowNumber as y.
        Item resultPointCallback1 = new Item((float) (extensionStartRange[0] + extensionStartRange[1]) / 2.0f, (float) rowNumber);
        Item resultPointCallback2 = new Item((float) end, (float) rowNumber);
        DecodeResult decodeResult = new DecodeResult(resultString,
                null, new Item[]{resultPointCallback1, resultPointCallback2}, BarcodeFormat.UPC_EAN_EXTENSION);
        // decodeMiddle has already ensured two characters, so the metadata map is present here.
        if (extensionData != null) {
            decodeResult.putAllMetadata(extensionData);
        }
        return decodeResult;
    }
}
