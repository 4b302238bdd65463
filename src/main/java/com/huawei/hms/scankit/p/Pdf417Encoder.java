package com.huawei.hms.scankit.p;

import com.google.zxing.pdf417.encoder.BarcodeMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.PDF417;
import com.huawei.hms.hmsscankit.WriterException;

import java.nio.charset.Charset;

/**
 * Encodes a message as PDF417 rows, handing on to zxing's PDF417 encoder.
 */
final class Pdf417Encoder {
    private final PDF417 pdf417 = new PDF417();

    public void setCompact(Boolean compact) {
        pdf417.setCompact(compact);
    }

    public void setCompaction(Pdf417Compaction compaction) {
        pdf417.setCompaction(Compaction.values()[compaction.ordinal()]);
    }

    public void setDimensions(int maxCols, int minCols, int maxRows, int minRows) {
        pdf417.setDimensions(maxCols, minCols, maxRows, minRows);
    }

    public void setEncoding(Charset encoding) {
        pdf417.setEncoding(encoding);
    }

    /** Encodes msg at the error correction level given (0 to 8). */
    public void generateBarcodeLogic(String msg, int errorCorrectionLevel) throws WriterException {
        try {
            pdf417.generateBarcodeLogic(msg, errorCorrectionLevel);
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e.getMessage());
        }
    }

    public Matrix getBarcodeMatrix() {
        return new Matrix(pdf417.getBarcodeMatrix());
    }

    /** The encoded rows, scaled. */
    static final class Matrix {
        private final BarcodeMatrix matrix;

        Matrix(BarcodeMatrix matrix) {
            this.matrix = matrix;
        }

        public byte[][] getScaledMatrix(int xScale, int yScale) {
            return matrix.getScaledMatrix(xScale, yScale);
        }
    }
}
