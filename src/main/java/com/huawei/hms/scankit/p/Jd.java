package com.huawei.hms.scankit.p;

import com.google.zxing.Dimension;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.huawei.hms.scankit.codec.GridPoint;

/**
 * Encodes a message into Data Matrix data codewords, choosing the ASCII, C40, Text, X12, EDIFACT
 * and Base 256 modes, handing on to zxing's HighLevelEncoder.
 */
final class Jd {
    private Jd() {}

    public static String a(String msg, Ld shape, GridPoint minSize, GridPoint maxSize) {
        return HighLevelEncoder.encodeHighLevel(msg, a(shape), a(minSize), a(maxSize));
    }

    static SymbolShapeHint a(Ld shape) {
        if (shape == Ld.b) {
            return SymbolShapeHint.FORCE_SQUARE;
        }
        if (shape == Ld.c) {
            return SymbolShapeHint.FORCE_RECTANGLE;
        }
        return SymbolShapeHint.FORCE_NONE;
    }

    private static Dimension a(GridPoint size) {
        return size == null ? null : new Dimension(size.getX(), size.getY());
    }
}
