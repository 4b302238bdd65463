package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.aiscan.common.ResultPointCallback;
import com.huawei.hms.scankit.aiscan.common.ScanException;
import com.huawei.hms.scankit.codec.AbstractBarcodeDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public abstract class AbstractUpcEanReader extends AbstractBarcodeDetector {

    /**
     * Three equal runs, used as both the start guard and the end guard.
     */
    public static final int[] START_END_PATTERN = new int[] { 1, 1, 1 };

    public static final int[] MIDDLE_PATTERN = new int[] { 1, 1, 1, 1, 1 };

    public static final int[] c = new int[] { 1, 1, 1, 1, 1, 1 };

    /**
     * Ten four-run width patterns, indexed 0-9.
     */
    public static final int[][] L_PATTERNS;

    /**
     * Indices 0-9 hold the same arrays as L_PATTERNS, and indices 10-19 hold reversed copies.
     */
    public static final int[][] reversedCodeTable;

    private final StringBuilder decodeRowStringBuffer = new StringBuilder(20);

    private final UpcEanExtensionSupport extensionReader = new UpcEanExtensionSupport();

    public AbstractUpcEanReader() {
    }

    /**
     * <p>Locates the first location in the row of pixels which is likely
     * to be a valid start of the barcode by convoluting a suitable pattern</p>
     *
     * @param row row in which we are looking for an assumed barcode bar
     * @return the start and end offsets of the assumed start guard
     * @throws ReaderException If no candidate bars have been found
     */
    public static int[] findStartGuardPattern(ab row) throws ReaderException {
        return findStartGuardPattern(row, 0);
    }

    /**
     * The method returns a array list of all starts in the first half of the row that match the start guard
     */

    public static ArrayList<int[]> findAllStarts(ab row) throws ReaderException {
        int start = 0;
        int end = row.d() / 2;
        ArrayList<int[]> startsList = new ArrayList<>();

        while(start < end){
            try{
                int[] nextStart = findStartGuardPattern(row, start);
                startsList.add(nextStart);
                // Resuming one past the previous start makes sure every pass moves forward and
                // finds a different match.
                start = nextStart[0] + 1;
            }catch (ReaderException nfe){
                break;
            }
        }

        if(startsList.size() == 0)
            throw ReaderException.getInstance();

        return startsList;
    }

    /**
     * Keeps searching until a guard passes the row.a check; when the row runs out, the a_2 thrown
     * by the search ends the loop.
     */
    public static int[] findStartGuardPattern(ab row, int rowOffset) throws ReaderException {
        int[] counters = new int[START_END_PATTERN.length];
        int[] start = null;
        boolean setPattern = false;
        do {
            Arrays.fill(counters, 0, START_END_PATTERN.length, 0);
            start = findGuardPattern(row, rowOffset, false, START_END_PATTERN, counters);
            int secondPointOfFindStart = start[0];
            // The next search begins after this guard's end, so a rejected guard is never tried
            // twice.
            rowOffset = start[1];
            // This is one guard width before the guard. For a guard at 40..52 it is 28, so i runs
            // over 28..31, and negative i is skipped.
            int firstPointOfFindStart = secondPointOfFindStart - (rowOffset - secondPointOfFindStart);

            int bound = firstPointOfFindStart + 3;

            int i = firstPointOfFindStart;
            while ((i <= bound)) {
                if (i >= 0) {
                    setPattern = row.a(i, secondPointOfFindStart,
                            false, true);
                    if (setPattern)
                        break;
                }
                i++;
            }
        } while (setPattern != true);
        return start;
    }

    @Override
    public DecodeResult decodeRow(int rowNum, ab row, Map<DecodeHintType, ?> hints) throws ScanException {
        int[] startPattern = findStartGuardPattern(row);
        return decodeRow(rowNum, row, startPattern, hints);
    }

    /**
     * Decode internal for ancestor use. Decode one dimensional barcodes.
     *
     * @param rowNum       row number from top of the row
     * @param row          row to decode
     * @param startPattern start and end offsets of the start guard
     * @param hints        decode hints
     * @return the decoded text with its start and end points
     * @throws ReaderException if no valid barcode is found in the row
     */
    public DecodeResult decodeRow(int rowNum, ab row, int[] startPattern, Map<DecodeHintType, ?> hints) throws ScanException {
        // The optional callback from hints gets three points on the row: the start guard centre,
        // the end of the middle part, and the end guard centre.
        ResultPointCallback resultPointCallback = hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.RESULT_POINT_CALLBACK);
        if (resultPointCallback != null) {
            resultPointCallback.onPointFound(new ResultPoint((startPattern[0] + startPattern[1]) / 2.0F, (float) rowNum));
        }

        // Record result
        StringBuilder result = this.decodeRowStringBuffer;
        // The builder is shared per instance, so one instance must not decode on two threads at
        // once.
        result.setLength(0);

        // The middle part is decoded by each barcode format.
        int nextStart = decodeMiddle(row, startPattern, result);
        if (resultPointCallback != null) {
            resultPointCallback.onPointFound(new ResultPoint((float) nextStart, (float) rowNum));
        }

        int[] endStart = findPattern(row, nextStart);

        // The end guard must begin at most one pixel after the middle part ends.
        if (endStart[0] - nextStart > 1) {
            throw ReaderException.getInstance();
        }

        if (resultPointCallback != null) {
            resultPointCallback.onPointFound(new ResultPoint((float) (endStart[0] + endStart[1]) / 2.0F, (float) rowNum));
        }

        if (!this.patternsMatch(startPattern, endStart)) {
            throw ReaderException.getInstance();
        }


        nextStart = endStart[1];
        // The quiet zone is as wide as the end guard. For an end guard at 100..112, position 124
        // must still be inside the row.
        int end = nextStart + (nextStart - endStart[0]);
        // The quiet zone after the end guard has to fit in the row
        if (end < row.d() && this.isValidQuietZone(endStart[0], nextStart, row)) {
            String resultString = result.toString();
            // Results shorter than 8 characters are rejected even when the check digit matches.
            if (resultString.length() < 8) {
                throw ReaderException.getInstance();
            } else if (!this.isValid(resultString)) {
                throw ReaderException.getInstance();
            } else {
                float left = (float) startPattern[0];
                float right = (float) endStart[1];
                BarcodeFormat format = this.getBarcodeFormat();
                DecodeResult decodeResult =
                        new DecodeResult(resultString, null, new ResultPoint[]{new ResultPoint(left, (float) rowNum), new ResultPoint(right, (float) rowNum)}, format);
                // A supplement that does not fit the allowed lengths throws here, so the whole
                // decode fails.
                this.checkExtension(decodeResult, endStart, rowNum, row, hints);
                return decodeResult;
            }
        } else {
            throw ReaderException.getInstance();
        }
    }

    public abstract int decodeMiddle(ab row, int[] startRange, StringBuilder result) throws ScanException;

    public abstract BarcodeFormat getBarcodeFormat();

    private void checkExtension(DecodeResult decodeResult, int[] endStart, int rowNum, ab row, Map<DecodeHintType, ?> hints) throws ScanException {

        // This stays 0 when no supplement is found, so an allowed-lengths hint must contain 0 to
        // accept codes without one.
        int supplementLength = 0;
        try {

            DecodeResult
                    extResult =
                    this.extensionReader.decodeRow(rowNum, row, endStart[1]);

            decodeResult.addResultPoints(extResult.getResultPoints());

            supplementLength = extResult.getText().length();
        } catch (ScanException nfe) {
            // No supplemental code follows the barcode.
        }

        int[] allowedExtensions =
                hints == null ? null : (int[]) hints.get(DecodeHintType.ALLOWED_EAN_EXTENSIONS);
        if (allowedExtensions != null) {
            boolean valid = false;

            for (int index = 0; index < allowedExtensions.length; ++index) {
                int length = allowedExtensions[index];
                if (supplementLength == length) {
                    valid = true;
                    break;
                }
            }

            if (!valid) {
                throw ReaderException.getInstance();
            }
        }
    }

    public abstract boolean isValidQuietZone(int patternStart, int patternEnd, ab row);

    public abstract boolean patternsMatch(int[] startPattern, int[] endPattern) throws ScanException;

    public boolean isValid(String value) throws ScanException {
        return checkStandardUpcEanChecksum((CharSequence) value);//default implementation
    }

    public static boolean checkStandardUpcEanChecksum(CharSequence value) throws ReaderException {
        if (value.length() == 0) {
            return false;
        } else {
            // The last character is the check digit. A non-digit there gives -1 and never matches,
            // while non-digits earlier make getStandardUpcEanChecksum throw.
            int actualCheck = Character.digit(value.charAt(value.length() - 1), 10);
            return getStandardUpcEanChecksum(value.subSequence(0, value.length() - 1)) == actualCheck;
        }
    }

    /**
     * Computes the checksum.
     *
     * @param value given string
     * @return check digit value
     * @throws ReaderException if a character is not a digit.
     */
    public static int getStandardUpcEanChecksum(CharSequence value) throws ReaderException {
        // Digits are weighted 3,1,3,... counting from the right. For "03600029145": 3*14 + 16 =
        // 58, and (1000-58)%10 = 2.
        int length = value.length();
        int oddSum = 0;
        int i = length - 1;
        while (i >= 0) {
            int digit = (int) value.charAt(i) - 48;
            if (digit < 0 || digit > 9) {
                throw ReaderException.getInstance();
            }

            oddSum += digit;
            i -= 2;
        }

        int result = oddSum * 3;
        for (int i1 = length - 2; i1 >= 0; i1 -= 2) {
            int numericValue = (int) value.charAt(i1) - 48;
            if (numericValue < 0 || numericValue > 9) {
                throw ReaderException.getInstance();
            }
            result += numericValue;
        }
        // Adding 1000 keeps the dividend non-negative for weighted sums up to 1000.
        return (1000 - result) % 10;
    }

    /**
     * Records the run widths at rowOffset and finds the pattern they match best.
     *
     * @param row           row used as input
     * @param counters      filled with the recorded run widths
     * @param rowOffset     offset in the row to record from
     * @param patterns      candidate patterns
     * @return index of the closest pattern
     * @throws ScanException if no pattern is close enough
     */
    public static int findClosestPattern(ab row, int[] counters, int rowOffset, int[][] patterns) throws ScanException {
        AbstractBarcodeDetector.recordPattern(row, rowOffset, counters);
        // A pattern must score strictly below 0.46 overall, and each run is scored against 0.8.
        // The lowest score wins, and ties keep the earlier index.
        float bestVariance = 0.46F;
        int bestMatch = -1;
        int max = patterns.length;

        for (int i = 0; i < max; ++i) {
            int[] pattern = patterns[i];
            float variance = AbstractBarcodeDetector.patternMatchVariance(counters, pattern, 0.8F);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }

        if (bestMatch >= 0) {
            return bestMatch;
        } else {
            throw ReaderException.getInstance();
        }
    }

    public static int[] findPattern(ab row, int rowOffset, boolean pixel, int[] pattern) throws ReaderException {
        int[] counters = new int[pattern.length];
        return findGuardPattern(row, rowOffset, pixel, pattern, counters);
    }

    /**
     * Finds the first runs from rowOffset whose widths match the pattern.
     *
     * @param row       row to search
     * @param rowOffset offset to start from
     * @param pixel     colour of the first run
     * @param pattern   relative run widths to match
     * @param counters  run widths, filled while searching
     * @return start and end offsets of the match
     * @throws ReaderException if no match is found
     */
    private static int[] findGuardPattern(ab row, int rowOffset, boolean pixel, int[] pattern, int[] counters) throws ReaderException {
        int width = row.d();
        int rowOffset2 = pixel ? row.c(rowOffset) : row.b(rowOffset);
        int counterPosition = 0;
        int patternStart = rowOffset2;

        // Sliding window: on a miss, the first two runs are dropped and matching continues.
        // Counters [2,3,2] become [2,1,0], and the start moves by 5.
        for (int x = rowOffset2; x < width; ++x) {
            if (row.a(x) != pixel) {
                if (counterPosition < counters.length && counterPosition >= 0) {
                    ++counters[counterPosition];
                } else {
                    throw ReaderException.getInstance();
                }
            } else {
                if (counterPosition == pattern.length - 1) {
                    if (AbstractBarcodeDetector.patternMatchVariance(counters, pattern, 0.8F) < 0.46F) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition-1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    --counterPosition;
                } else {
                    ++counterPosition;
                }

                counters[counterPosition] = 1;
                pixel = !pixel;
            }
        }
        // Reaching the row end without a match always throws.
        throw ReaderException.getInstance();
    }

    public int[] findPattern(ab row, int rowOffset) throws ScanException {
        return findPattern(row, rowOffset, false, START_END_PATTERN);
    }

    static {
        int[][] tempCodes =
                {{3,2,1,1},{2,2,2,1},{2,1,2,2},{1,4,1,1},{1,1,3,2},{1,2,3,1},{1,1,1,4},{1,3,1,2},{1,2,1,3},{3,1,1,2}};

        L_PATTERNS = tempCodes;
        // The second half holds each pattern of the first half reversed.
        int max = 20;
        reversedCodeTable = new int[max][];
        // Indices 0-9 share the arrays with L_PATTERNS rather than copying them, so changing one
        // changes the other.
        System.arraycopy(tempCodes, 0, reversedCodeTable, 0, 10);
        for(int i = 10; i < max; i ++){
            int[] t = tempCodes[i-10];
            int[] b = new int[t.length];
            for(int j = 0; j < t.length; j ++){
                // Each pattern is reversed, e.g. {3,2,1,1} becomes {1,1,2,3}.
                b[j] = t[t.length - j -1];
            }
            reversedCodeTable[i] = b;
        }
    }
}
