package com.huawei.hms.scankit.codec;

import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.aiscan.common.m;
import com.huawei.hms.scankit.p.Za;
import com.huawei.hms.scankit.p.ab;
import com.huawei.hms.scankit.p.bb;

/**
 * The binarizer the readers work on: rows by a sharpened global histogram threshold and the whole
 * image by local block thresholds, handing on to zxing's HybridBinarizer.
 */
public final class HybridBinarizer extends Za {
    private final com.google.zxing.common.HybridBinarizer zxing;

    public HybridBinarizer(final m source) {
        super(source);
        zxing = new com.google.zxing.common.HybridBinarizer(new LuminanceSource(source.c(), source.d()) {
            @Override
            public byte[] getRow(int y, byte[] row) {
                return source.a(y, row);
            }

            @Override
            public byte[] getMatrix() {
                return source.b();
            }
        });
    }

    @Override
    public ab a(int y, ab row) throws ReaderException {
        try {
            BitArray bits = zxing.getBlackRow(y, null);
            return new ab(bits.getBitArray().clone(), bits.getSize());
        } catch (NotFoundException e) {
            throw ReaderException.getInstance();
        }
    }

    @Override
    public bb a() throws ReaderException {
        try {
            BitMatrix matrix = zxing.getBlackMatrix();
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
        } catch (NotFoundException e) {
            throw ReaderException.getInstance();
        }
    }

    @Override
    public Za a(m source) {
        return new HybridBinarizer(source);
    }
}
