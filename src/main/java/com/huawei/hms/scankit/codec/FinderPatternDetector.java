/*
 * Decodes a QR code from a binarized image. PatternLocator finds the code and samples its module
 * grid, PatternDecoder turns the grid into text, and the result is wrapped as a QR_CODE
 * DecodeResult. Between those two steps, countFinderPatterns checks the three corner finder
 * positions of the sampled grid, so a code that is located but cannot be decoded can still be
 * returned with only its finder points. The static DebugFlags fields are shared state: decode
 * counts calls and records the grid size, and the two static record methods set flags from the
 * image size and the result geometry.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p._a;
import com.huawei.hms.scankit.p.bb;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.BarcodeReader;
import com.huawei.hms.scankit.aiscan.common.DecodeFailedException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.DecoderResult;
import com.huawei.hms.scankit.aiscan.common.DetectionResult;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.aiscan.common.ScanImage;

import java.util.Map;

public class FinderPatternDetector implements BarcodeReader {
    private final PatternDecoder decoder = new PatternDecoder();

    public static void recordFirstCheck(ScanImage image) {
        int width = image.getWidth();
        // The flag is set only for a square image exactly 805 pixels on a side.
        if (width == image.getHeight() && width == 805) {
            DebugFlags.flags[0] = true;
        }
    }

    public static void recordSquareness(ScanImage image, DecodeResult decodeResult) {
        boolean divisible;
        int width = image.getWidth();
        int height = image.getHeight();
        // Pops divisors off the shared stack until a non-zero one divides the width, so each call
        // consumes entries. Example: width 600 and pops 7, 0, 3 give 7 (no), 0 (skipped), 3
        // (divides), and the rest of the stack is left in place.
        while (true) {
            if (DebugFlags.divisors.size() == 0) {
                divisible = false;
                break;
            }
            int intValue = DebugFlags.divisors.pop().intValue();
            if (!(intValue == 0 || width % intValue != 0)) {
                divisible = true;
                break;
            }
        }
        // Needs a square image, a matching divisor and result points; only the first three points
        // are read, so the array must hold at least three.
        if ((width == height && divisible) && decodeResult != null && decodeResult.getResultPoints() != null) {
            // Bounding box of the three points. Example: a 1000×1000 image with x and y spanning
            // 50..950 gives 900×900 = 810000 > 800000, so flags[1] is set.
            float min = Math.min(Math.min(decodeResult.getResultPoints()[0].getX(), decodeResult.getResultPoints()[1].getX()), decodeResult.getResultPoints()[2].getX());
            float max = Math.max(Math.max(decodeResult.getResultPoints()[0].getX(), decodeResult.getResultPoints()[1].getX()), decodeResult.getResultPoints()[2].getX());
            float min2 = Math.min(Math.min(decodeResult.getResultPoints()[0].getY(), decodeResult.getResultPoints()[1].getY()), decodeResult.getResultPoints()[2].getY());
            // Code bounding box covers more than 80% of the image
            if ((max - min) * (Math.max(Math.max(decodeResult.getResultPoints()[0].getY(), decodeResult.getResultPoints()[1].getY()), decodeResult.getResultPoints()[2].getY()) - min2) > width * height * 0.8) {
                DebugFlags.flags[1] = true;
            }
        }
    }

    @Override
    public final DecodeResult decode(_a localBinarizer, Map<DecodeHintType, ?> map) throws DecodeFailedException {
        DetectionResult detectionResult;
        boolean decodeFailed = true;
        // Incremented before location, so failed attempts are counted too.
        DebugFlags.callCount++;
        try {
            // Any location failure is rethrown as the shared DecodeFailedException instance.
            detectionResult = new PatternLocator(localBinarizer.b()).locate(map);
        } catch (DecodeFailedException | ReaderException e) {
            throw DecodeFailedException.getInstance();
        }
        int countFinderPatterns = countFinderPatterns(detectionResult);
        boolean hasFinderPattern = countFinderPatterns > 0;
        DecoderResult decoderOutput;
        // Every decoder exception is swallowed here; decodeFailed stays true and decoderOutput
        // null.
        try {
            decoderOutput = this.decoder.decode(detectionResult.getBits(), map);
            decodeFailed = false;
        } catch (Exception e) {
            decoderOutput = null;
        }
        // A located but undecodable code is still reported with its finder points
        if (DebugFlags.strictMode) {
            // Strict mode needs at least two of the three corners to match; otherwise one is
            // enough.
            if (decodeFailed && countFinderPatterns >= 2) {
                return new DecodeResult(null, null, detectionResult.getFinderPoints(), BarcodeFormat.QR_CODE);
            }
        } else if (decodeFailed && hasFinderPattern) {
            return new DecodeResult(null, null, detectionResult.getFinderPoints(), BarcodeFormat.QR_CODE);
        }
        // Reached with decodeFailed only when too few corners matched to return finder points.
        if (decodeFailed) {
            throw DecodeFailedException.getInstance();
        } else if (decoderOutput == null) {
            // The decoder returned null without throwing, so the caller gets null instead of an
            // exception.
            return null;
        } else {
            ResultPoint[] points = detectionResult.getPoints();
            // The decoder's extra object receives the detection points when it implements
            // ResultPointsAware.
            if (decoderOutput.getExtra() instanceof ResultPointsAware) {
                ((ResultPointsAware) decoderOutput.getExtra()).setResultPoints(points);
            }
            DecodeResult decodeResult = new DecodeResult(decoderOutput.getText(), decoderOutput.getRawBytes(), points, BarcodeFormat.QR_CODE);
            decodeResult.setFinderPoints(detectionResult.getFinderPoints());
            return decodeResult;
        }
    }

    private int countFinderPatterns(DetectionResult detectionResult) {
        // Stores the grid size for DebugFlags as a side effect of counting.
        DebugFlags.lastSize = detectionResult.getSize();
        bb bitMatrix2 = detectionResult.getBits();
        // Checks three corners: 3 in from the start on both axes, and 4 in from the end of each
        // axis as given by d() and b(). When both return 21, the positions are (3,3), (17,3) and
        // (3,17).
        int[] xs = {3, bitMatrix2.d() - 4, 3};
        int[] ys = {3, 3, bitMatrix2.b() - 4};
        int count = 0;
        for (int i = 0; i < 3; i++) {
            if (isFinderPattern(bitMatrix2, xs[i], ys[i])) {
                count++;
            }
        }
        return count;
    }

    // Scores the dark/light modules along the cross through (x, y) against a finder pattern centre
    private boolean isFinderPattern(bb bitMatrix2, int x, int y) {
        boolean matches = false;
        if (bitMatrix2 == null) {
            return false;
        }
        // Grids below 21 in either dimension are rejected before any module is read.
        if (bitMatrix2.b() < 21) {
            return false;
        }
        if (bitMatrix2.d() < 21) {
            return false;
        }
        // Thirteen checks: the centre and offsets ±1 and ±3 are expected set, and ±2 expected
        // clear, along both the row and the column.
        int score = bitMatrix2.b(x, y) ? 1 : 0;
        if (bitMatrix2.b(x + 1, y)) {
            score++;
        }
        if (!bitMatrix2.b(x + 2, y)) {
            score++;
        }
        if (bitMatrix2.b(x + 3, y)) {
            score++;
        }
        if (bitMatrix2.b(x - 1, y)) {
            score++;
        }
        if (!bitMatrix2.b(x - 2, y)) {
            score++;
        }
        if (bitMatrix2.b(x - 3, y)) {
            score++;
        }
        if (bitMatrix2.b(x, y + 1)) {
            score++;
        }
        if (!bitMatrix2.b(x, y + 2)) {
            score++;
        }
        if (bitMatrix2.b(x, y + 3)) {
            score++;
        }
        if (bitMatrix2.b(x, y - 1)) {
            score++;
        }
        if (!bitMatrix2.b(x, y - 2)) {
            score++;
        }
        if (bitMatrix2.b(x, y - 3)) {
            score++;
        }
        // At least 11 of 13 must match, so up to two modules may disagree; a score of 12 passes
        // and 10 fails.
        if (score > 10) {
            matches = true;
        }
        return matches;
    }
}
