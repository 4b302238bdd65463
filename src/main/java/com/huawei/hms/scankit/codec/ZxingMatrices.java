package com.huawei.hms.scankit.codec;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.huawei.hms.scankit.p.bb;

/**
 * Copies between the scan kit bit matrix and zxing's, for the parts that hand on to zxing.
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
