package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p._a;
import com.huawei.hms.scankit.p.ab;

import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.Reader;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.aiscan.common.ScanException;

import java.util.EnumMap;
import java.util.Map;

public abstract class AbstractBarcodeDetector implements Reader {

    private DecodeResult decodeWithRetries(_a image, Map<DecodeHintType, ?> hints)
            throws ScanException {
        int width = image.e();
        int height = image.c();
        ab row = new ab(width);
        // Rows are spaced height/32 apart, with a minimum of 1. For example, height 480 gives 15
        // and height 20 gives 1.
        int rowStepSize = Math.max(1, height >> 5);
        int centerRow = height / 2;
        if (hints != null && hints.containsKey(DecodeHintType.ROW_OFFSET)) {
            int hintRowOffset = ((Integer) hints.get(DecodeHintType.ROW_OFFSET)).intValue();
            // The hint moves the center by a third of a step per unit. For example, offset 3 with
            // step 15 moves it by 15 rows.
            centerRow += hintRowOffset * rowStepSize / 3;
        }
        // Scan rows alternately below and above the center row.
        for (int attempt = 0; attempt < 15; attempt++) {
            // The order is the center, then one step above, one step below, two above, and so on,
            // up to 7 steps on each side.
            int variation = (attempt + 1) / 2;
            int middle = centerRow + (attempt % 2 == 0 ? variation : -variation) * rowStepSize;
            // The first row outside the image ends the whole search, even if rows on the other
            // side are still inside.
            if (middle < 0 || middle >= height) { // the row left the image
                break;
            }
            DecodeResult result = tryDecodeRow(image, row, hints, middle, width);
            if (result != null && result.getText() != null) {
                return result;
            }
        }

        throw ScanException.create();
    }

    @Override
    public DecodeResult decode(_a image, Map<DecodeHintType, ?> map) throws ScanException {
        return decodeWithRetries(image, map);
    }

    private DecodeResult tryDecodeRow(_a image, ab row,
            Map<DecodeHintType, ?> hints, int rowNumber, int width) throws ScanException {
        // Each row is tried from three sources: the binarizer row, the matrix row, and the black
        // row, which is used only when DebugFlags.blackRowEnabled is set.
        for (int corNum = 0; corNum < 3; corNum++) {
            int tryHarderTimes = 3;
            if (corNum == 0) {
                try {
                    row = image.a(rowNumber, row);
                } catch (ScanException ignored) {
                    // If the binarizer cannot produce this row, the other sources are still tried.
                    continue;
                }
            } else if (corNum == 1) {
                row = image.b().a(rowNumber, row);
                // The matrix row gets a single attempt, not three.
                tryHarderTimes = 1;
            } else if (corNum == 2) {
                if (DebugFlags.blackRowEnabled) {
                    row = image.a(rowNumber, 1);
                } else {
                    continue;
                }
            }
            if (isPatternValid(row.c())) {
                DecodeResult result =
                        decodeRowAttempts(row, !DebugFlags.tryHarderEnabled ? 1 : tryHarderTimes, hints,
                                rowNumber, width);
                if (result != null && result.getText() != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Pass 0 saves the row state, pass 1 calls saveRCornerResult, and pass 2 restores the saved
     * state before calling saveLODU. Each pass decodes the row forward, then reversed.
     */
    private DecodeResult decodeRowAttempts(ab row, final int tryHarderTimes,
            Map<DecodeHintType, ?> hints, final int rowNum, final int width) {
        Map<DecodeHintType, ?> decodeHints = hints;
        for (int harderTime = 0; harderTime < tryHarderTimes; harderTime++) {
            if (harderTime == 0) {
                row.b();
            }
            if (harderTime == 1) {
                row.h();
            }
            if (harderTime == 2) {
                row.f();
                row.i();
            }
            // A result whose first two points are too close still moves on to the reversed pass.
            for (int rotate = 0; rotate < 2; rotate++) { // rotate: 0 正向解码, 1 反转后再次解码
                if (rotate == 1) {
                    row.g();
                    // The callback hint is removed from a copy, so the caller's map is unchanged
                    // and the callback gets no points from the reversed row. The copy stays in use
                    // for later passes.
                    if (decodeHints != null && decodeHints.containsKey(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) {
                        Map<DecodeHintType, Object> newHints = new EnumMap<>(DecodeHintType.class);
                        newHints.putAll(decodeHints);
                        newHints.remove(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                        decodeHints = newHints;
                    }
                }
                try {
                    DecodeResult result = decodeRow(rowNum, row, decodeHints);
                    if (rotate == 1) {
                        // mirror the result points back for the reversed row
                        ResultPoint[] points = result.getResultPoints();
                        if (points != null) {
                            // x becomes width - x - 1. For example, width 640 maps x 10 to 629.
                            points[0] = new ResultPoint(width - points[0].getX() - 1,
                                    points[0].getY());
                            points[1] = new ResultPoint(width - points[1].getX() - 1,
                                    points[1].getY());
                        }
                    }
                    if (isDistortionAcceptable(result, width)) {
                        return result;
                    }
                    if (rotate == 1) {
                        // Undoes the reversal so the next pass starts from the forward row.
                        row.g();
                    }
                } catch (ScanException ignored) {
                    if (rotate == 1) {
                        // Undoes the reversal so the next pass starts from the forward row.
                        row.g();
                    }
                }

            }
        }
        return null;
    }

    public abstract DecodeResult decodeRow(int rowNumber, ab row, Map<DecodeHintType, ?> hints)
            throws ScanException;

    /**
     * Counts colour changes between neighbouring bits across the 32-bit words. prev carries the
     * top bit of the previous word into bit 0, and the first bit is compared with white.
     */
    private static boolean isPatternValid(int[] patternData) {
        int blanks = 0;
        int prev = 0;
        for (int i = 0; i < patternData.length && blanks < 20; ++i) {
            // Each set bit of tmp marks a bit that differs from the bit before it.
            int tmp = (prev | (patternData[i] << 1)) ^ patternData[i];
            blanks += Integer.bitCount(tmp);
            prev = (patternData[i] >> 31) & 1;
        }
        // At least 20 changes are required; counting stops as soon as 20 are reached.
        return blanks >= 20;
    }

    private static boolean isDistortionAcceptable(DecodeResult result, int width) {
        ResultPoint[] points = result.getResultPoints();
        double firstX = points[0].getX();
        // The first two result points must span more than 40% of the width. For example, width 640
        // needs more than 256 pixels.
        return Math.abs(points[1].getX() - firstX) / width > 0.4;
    }

    /**
     * Records the size of successive runs of white and black pixels in a row, starting at a given point.
     * The values are recorded in the given array, and the number of runs recorded is equal to the size of the
     * array. If the row starts on a white pixel at the given start point, then the first count recorded is the
     * run of white pixels starting from that point; likewise it is the count of a run of black pixels if the row
     * starts on a black pixel at that point.
     *
     * @param row ab row of boolean pixel data, where "true" is a black pixel.
     * @param start offset into row to start at.
     * @param counters array into which to record counts.
     * @throws ScanException if there is not enough space in 'row' to fully record
     *     'counters'
     */
    public static void recordPattern(ab row, int start, int[] counters)
            throws ScanException {
        int numCounters = counters.length;

        for (int i = 0; i < numCounters; i++) {
            // Counters are cleared first, so any run that is not reached stays 0.
            counters[i] = 0;
        }

        int rowSize = row.d();
        if (start >= rowSize) {
            throw ScanException.create();
        }

        boolean isWhite = !row.a(start);

        int counterPosition = 0;
        while (start < rowSize) {
            if (row.a(start) != isWhite) {
                if (counterPosition >= 0 && counterPosition < counters.length) {
                    counters[counterPosition]++;
                } else {
                    throw ScanException.create();
                }
            } else {
                // For example, row 0011100 from 0 with three counters gives 2, 3, 2. The last run
                // ends at the row's end, which the check below accepts.
                if (++counterPosition == numCounters) {
                    break;
                } else {
                    if (counterPosition >= 0 && counterPosition < counters.length) {
                        counters[counterPosition] = 1;
                    } else {
                        throw ScanException.create();
                    }
                    isWhite = !isWhite;
                }
            }
            start++;
        }
        // If we read fully the last section of pixels and filled up our counters -- or filled
        // the last counter but ran off the side of the image, OK. Otherwise, a problem.

        if (!(counterPosition == numCounters
                || (counterPosition == numCounters - 1 && start == rowSize))) {
            throw ScanException.create();
        }
    }

    /**
     * Determines how closely a set of observed counts of runs of black/white values matches a given
     * target pattern. This is reported as the ratio of the total variance from the expected pattern
     * proportions across all pattern elements, to the length of the pattern.
     *
     * @param counters observed counters.
     * @param pattern expected pattern.
     * @param maxIndividualVariance The most any counter can differ before we give up.
     * @return ratio of total variance between counters and pattern compared to total pattern size
     */
    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;

        // pattern must have at least as many entries as counters.
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }

        if (total < patternLength) {
            // If we don't even have one pixel per unit of bar width, assume this is too small
            // to reliably match, so fail:
            return Float.POSITIVE_INFINITY;
        }

        // For example, counters 3, 4, 1 against pattern 1, 2, 1 give a unit of 2, scaled widths 2,
        // 4, 2 and variances 1, 0, 1.
        final float unitBarWidth = (float) total / patternLength;
        final float maxVariance = maxIndividualVariance * unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            final float scaledPattern = pattern[x] * unitBarWidth;
            final float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        // The sum is divided by the total pixel count. In that example the result is 2 / 8 = 0.25.
        return totalVariance / total;
    }

}
