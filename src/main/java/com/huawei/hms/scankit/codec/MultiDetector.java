/*
 * Reads PDF_417 barcodes from an image: Detector finds candidate symbols, each described by eight
 * ResultPoints, plus a shared bit matrix. For each symbol, PointAligner decodes the bits using
 * points 4 to 7 and module-size bounds taken from horizontal spans between point pairs. After
 * decoding, points are mirrored back when Detector reports a rotation, and a wholly missing side
 * is copied from the opposite one. Each symbol becomes a DecodeResult; decode returns only the
 * first, decodeAll all of them in detector order.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.DecoderResult;
import com.huawei.hms.scankit.aiscan.common.Reader;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.p._a;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiDetector implements Reader {
    private static final DecodeResult[] EMPTY_RESULTS = new DecodeResult[0];

    /**
     * Horizontal distance between two points, or 0 when either is missing so that pair cannot be
     * the largest in maxModuleSize.
     */
    private static int pairDistance(ResultPoint point1, ResultPoint point2) {
        if (point1 == null || point2 == null) {
            return 0;
        }
        return (int) Math.abs(point1.getX() - point2.getX());
    }

    /**
     * Pairs 0–4 and 1–5 span one side and 6–2 and 7–3 the other; the latter are scaled by 17/18 in
     * integer arithmetic, so a span of 90 counts as 85. If every pair has a missing point the
     * result is 0.
     */
    private static int maxModuleSize(final ResultPoint[] points) {
        return Math.max(
            Math.max(pairDistance(points[0], points[4]), pairDistance(points[6], points[2]) * 17 / 18),
            Math.max(pairDistance(points[1], points[5]), pairDistance(points[7], points[3]) * 17 / 18));
    }

    /**
     * Same distance as pairDistance, but a missing point gives Integer.MAX_VALUE instead of 0.
     */
    private static int pairDistanceOrMax(ResultPoint point1, ResultPoint point2) {
        if (point1 == null || point2 == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(point1.getX() - point2.getX());
    }

    /**
     * Smallest of the same four spans, with the same 17/18 scaling on the 6–2 and 7–3 pairs.
     */
    private static int minModuleSize(final ResultPoint[] points) {
        return Math.min(
            Math.min(pairDistanceOrMax(points[0], points[4]), pairDistanceOrMax(points[6], points[2]) * 17 / 18),
            Math.min(pairDistanceOrMax(points[1], points[5]), pairDistanceOrMax(points[7], points[3]) * 17 / 18));
    }


    @Override
    public DecodeResult decode(_a image, Map<DecodeHintType, ?> hints)
        throws ReaderException {
        // Colour detection is off for single-result decoding.
        DecodeResult[] decodeResults = decodeAll(image, hints, false);
        // Finding no symbol, or getting a null first entry, is reported as a ReaderException.
        if (decodeResults.length == 0 || decodeResults[0] == null) {
            throw ReaderException.getInstance();
        }
        return decodeResults[0];
    }

    private static DecodeResult[] decodeAll(_a image, Map<DecodeHintType, ?> hints, boolean isDetectColor)
        throws ReaderException {
        List<DecodeResult> results = new ArrayList<>();
        // The detector supplies both the bit matrix and one point array per symbol found.
        DetectionResult2 detectionResult2 = Detector.detect(image, hints, isDetectColor);
        for (ResultPoint[] points : detectionResult2.getPoints()) {
            // Decoding runs before the rotation mapping below, so PointAligner gets the points in
            // the detector's own coordinates.
            DecoderResult decoderResult = PointAligner.decode(detectionResult2.getBits(), points[4], points[5],
                points[6], points[7], minModuleSize(points), maxModuleSize(points), hints);

            // Map the points back into the coordinates of the original image.
            if (Detector.isRotated()) {
                // Each non-null point is reflected: x becomes image.c() - 1 - x and y becomes
                // image.e() - 1 - y, so with image.c() = 100 an x of 10 becomes 89.
                for (int i = 0; i < points.length; i++) {
                    if (points[i] == null) {
                        continue;
                    }
                    points[i] = new ResultPoint(image.c() - 1 - points[i].getX(),
                        image.e() - 1 - points[i].getY());
                }
            }

            // An array that is not exactly eight points long ends the whole call with an
            // exception, discarding any symbols already decoded.
            if (points.length != 8) {
                throw ReaderException.create(StringDecrypter.decrypt("}{p}y"));
            }

            // Fill a missing side with the corners found on the opposite side.
            if (points[0] == null && points[1] == null && points[4] == null && points[5] == null) {
                points[0] = points[6];
                points[1] = points[7];
                points[4] = points[2];
                points[5] = points[3];
            } else if (points[2] == null && points[3] == null && points[6] == null && points[7] == null) {
                points[2] = points[4];
                points[3] = points[5];
                points[6] = points[0];
                points[7] = points[1];
            }

            // Text and raw bytes come from the decoder, the points from the possibly reflected and
            // filled array, and the format is always PDF_417.
            DecodeResult decodeResult = new DecodeResult(decoderResult.getText(), decoderResult.getRawBytes(),
                points, BarcodeFormat.PDF_417);
            results.add(decodeResult);
        }
        // The shared zero-length array serves as the type template; when no symbol was found it is
        // returned as is.
        return results.toArray(EMPTY_RESULTS);
    }

}
