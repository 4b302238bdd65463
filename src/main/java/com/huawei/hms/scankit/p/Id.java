package com.huawei.hms.scankit.p;

import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * Appends the ECC 200 Reed-Solomon codewords to the data codewords of a symbol, handing on to
 * zxing's ErrorCorrection.
 */
final class Id {
    private Id() {}

    public static String a(String codewords, Kd symbolInfo) {
        return ErrorCorrection.encodeECC200(codewords, a(symbolInfo));
    }

    private static SymbolInfo a(Kd symbol) {
        for (SymbolShapeHint shape : new SymbolShapeHint[] {SymbolShapeHint.FORCE_SQUARE, SymbolShapeHint.FORCE_RECTANGLE}) {
            SymbolInfo info = SymbolInfo.lookup(symbol.a(), shape, null, null, false);
            if (info != null && info.getSymbolWidth() == symbol.g() && info.getSymbolHeight() == symbol.f()) {
                return info;
            }
        }
        throw new IllegalArgumentException("no symbol " + symbol);
    }
}
