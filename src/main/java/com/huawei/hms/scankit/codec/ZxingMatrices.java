package com.huawei.hms.scankit.codec;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.Result;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.p.ab;
import com.huawei.hms.scankit.p.bb;

/**
 * Copies between the scan kit's bit rows, matrices and results and zxing's, for the parts that
 * hand on to zxing.
 */
final class ZxingMatrices {
    private ZxingMatrices() {}

    static BitMatrix toZxing(bb matrix) {
        BitMatrix out = new BitMatrix(matrix.d(), matrix.b());
        for (int y = 0; y < matrix.b(); y++) {
            for (int x = 0; x < matrix.d(); x++) {
                if (matrix.b(x, y)) {
                    out.set(x, y);
                }
            }
        }
        return out;
    }

    static BitArray toZxing(ab row) {
        BitArray out = new BitArray(row.d());
        for (int i = 0; i < row.d(); i++) {
            if (row.a(i)) {
                out.set(i);
            }
        }
        return out;
    }

    static DecodeResult fromZxing(Result result) {
        com.google.zxing.ResultPoint[] zxingPoints = result.getResultPoints();
        ResultPoint[] points = null;
        if (zxingPoints != null) {
            points = new ResultPoint[zxingPoints.length];
            for (int i = 0; i < zxingPoints.length; i++) {
                points[i] = new ResultPoint(zxingPoints[i].getX(), zxingPoints[i].getY());
            }
        }
        return new DecodeResult(result.getText(), result.getRawBytes(), points,
                BarcodeFormat.valueOf(result.getBarcodeFormat().name().replace("DATA_MATRIX", "DATAMATRIX")));
    }

    static bb fromZxing(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int rowSize = (width + 31) / 32;
        int[] bits = new int[rowSize * height];
        BitArray row = new BitArray(width);
        for (int y = 0; y < height; y++) {
            row = matrix.getRow(y, row);
            System.arraycopy(row.getBitArray(), 0, bits, y * rowSize, rowSize);
        }
        return new bb(width, height, rowSize, bits);
    }
}
