package com.huawei.hms.scankit.p;

import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

/**
 * Appends the ECC 200 Reed-Solomon codewords to the data codewords of a symbol, handing on to
 * zxing's ErrorCorrection.
 */
final class DataMatrixErrorCorrection {
    private DataMatrixErrorCorrection() {}

    public static String encodeECC200(String codewords, DataMatrixSymbolInfo symbolInfo) {
        return ErrorCorrection.encodeECC200(codewords, toSymbolInfo(symbolInfo));
    }

    private static SymbolInfo toSymbolInfo(DataMatrixSymbolInfo symbol) {
        for (SymbolShapeHint shape : new SymbolShapeHint[] {SymbolShapeHint.FORCE_SQUARE, SymbolShapeHint.FORCE_RECTANGLE}) {
            SymbolInfo info = SymbolInfo.lookup(symbol.getDataCapacity(), shape, null, null, false);
            if (info != null && info.getSymbolWidth() == symbol.getSymbolWidth() && info.getSymbolHeight() == symbol.getSymbolHeight()) {
                return info;
            }
        }
        throw new IllegalArgumentException("no symbol " + symbol);
    }
}
