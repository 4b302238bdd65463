package com.huawei.hms.scankit.codec;

import com.google.zxing.NotFoundException;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.detector.Detector;
import com.huawei.hms.scankit.aiscan.common.DecodeException;
import com.huawei.hms.scankit.aiscan.common.DetectionResult;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.p.bb;

/**
 * Finds an Aztec symbol in a binarized image (its bullseye, orientation and layers) and samples
 * its modules, handing on to zxing's Aztec Detector.
 */
public final class ScanDetector {
    private final bb image;

    public ScanDetector(bb image) {
        this.image = image;
    }

    /** Looks for the symbol, or its mirror image when mirrored is set. */
    public DetectionResult detect(boolean mirrored) throws DecodeException {
        try {
            AztecDetectorResult found = new Detector(ZxingMatrices.toZxing(image)).detect(mirrored);
            com.google.zxing.ResultPoint[] zxingPoints = found.getPoints();
            ResultPoint[] points = new ResultPoint[zxingPoints.length];
            for (int i = 0; i < zxingPoints.length; i++) {
                points[i] = new ResultPoint(zxingPoints[i].getX(), zxingPoints[i].getY());
            }
            return new Aztec(ZxingMatrices.fromZxing(found.getBits()), points, found);
        } catch (NotFoundException e) {
            throw DecodeException.getInstance();
        }
    }

    /** A located Aztec symbol with the layer and block counts its decoding needs. */
    static final class Aztec extends DetectionResult {
        final AztecDetectorResult detected;

        Aztec(bb bits, ResultPoint[] points, AztecDetectorResult detected) {
            super(bits, points, points, bits.d());
            this.detected = detected;
        }
    }
}
