package com.huawei.hms.scankit.codec;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.p._a;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Finds PDF417 symbols in a binarized image, handing on to zxing's PDF417 detector (which also
 * tries the image turned by 180 degrees). isRotated tells whether the last symbols found were in
 * the turned image.
 */
public final class Detector {
    private static volatile boolean rotated;

    private Detector() {
    }

    public static DetectionResult2 detect(_a image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws ReaderException {
        final BitMatrix matrix = ZxingMatrices.toZxing(image.b());
        BinaryBitmap bitmap = new BinaryBitmap(new MatrixBinarizer(matrix));
        PDF417DetectorResult found;
        try {
            found = com.google.zxing.pdf417.detector.Detector.detect(bitmap, null, multiple);
        } catch (com.google.zxing.NotFoundException e) {
            throw ReaderException.getInstance();
        }
        rotated = found.getRotation() != 0;
        List<ResultPoint[]> points = new ArrayList<>();
        for (com.google.zxing.ResultPoint[] symbol : found.getPoints()) {
            ResultPoint[] converted = new ResultPoint[symbol.length];
            for (int i = 0; i < symbol.length; i++) {
                converted[i] = symbol[i] == null ? null : new ResultPoint(symbol[i].getX(), symbol[i].getY());
            }
            points.add(converted);
        }
        return new DetectionResult2(ZxingMatrices.fromZxing(found.getBits()), points);
    }

    public static boolean isRotated() {
        return rotated;
    }

    /** An already binarized image as zxing's binarizer. */
    private static final class MatrixBinarizer extends Binarizer {
        private final BitMatrix matrix;

        MatrixBinarizer(BitMatrix matrix) {
            super(new SizeOnlySource(matrix.getWidth(), matrix.getHeight()));
            this.matrix = matrix;
        }

        @Override
        public BitArray getBlackRow(int y, BitArray row) {
            return matrix.getRow(y, row);
        }

        @Override
        public BitMatrix getBlackMatrix() {
            return matrix;
        }

        @Override
        public Binarizer createBinarizer(LuminanceSource source) {
            return this;
        }
    }

    /** Gives the size only; the binarizer above never reads luminance. */
    private static final class SizeOnlySource extends LuminanceSource {
        SizeOnlySource(int width, int height) {
            super(width, height);
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            throw new UnsupportedOperationException();
        }

        @Override
        public byte[] getMatrix() {
            throw new UnsupportedOperationException();
        }
    }
}
