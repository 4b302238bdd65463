package com.huawei.hms.scankit.codec;

import com.google.zxing.NotFoundException;
import com.google.zxing.FormatException;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.detector.Detector;
import com.huawei.hms.scankit.aiscan.common.DecodeFailedException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DetectionResult;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.p.bb;

import java.util.Map;

/**
 * Finds a QR code in a binarized image: its three finder patterns (and alignment pattern), and
 * samples its modules through the perspective they give, handing on to zxing's Detector.
 */
public final class PatternLocator {
    private final bb image;

    public PatternLocator(bb image) {
        this.image = image;
    }

    public DetectionResult locate(Map<DecodeHintType, ?> hints) throws DecodeFailedException {
        try {
            DetectorResult found = new Detector(ZxingMatrices.toZxing(image)).detect();
            com.google.zxing.ResultPoint[] zxingPoints = found.getPoints();
            ResultPoint[] points = new ResultPoint[zxingPoints.length];
            for (int i = 0; i < zxingPoints.length; i++) {
                points[i] = new ResultPoint(zxingPoints[i].getX(), zxingPoints[i].getY());
            }
            ResultPoint[] finderPoints = new ResultPoint[Math.min(3, points.length)];
            System.arraycopy(points, 0, finderPoints, 0, finderPoints.length);
            bb bits = ZxingMatrices.fromZxing(found.getBits());
            return new DetectionResult(bits, points, finderPoints, bits.d());
        } catch (NotFoundException | FormatException e) {
            throw DecodeFailedException.getInstance();
        }
    }
}
