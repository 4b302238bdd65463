package com.huawei.hms.scankit.p;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.codec.ByteMatrix;
import com.huawei.hms.scankit.codec.GridPoint;
import com.telnenor.security.StringDecrypter;

import java.util.Map;

public final class DataMatrixBarcodeWriter implements BarcodeWriter {

    /**
     * Validates input, reads optional hints from map, encodes str and lays out the symbol. An
     * empty str, a format other than BarcodeFormat.f, or a negative width or height throws
     * IllegalArgumentException; zero sizes are accepted.
     */
    @Override
    public bb encode(String str, BarcodeFormat barcodeFormat, int width, int height,
                                   Map<EncodeHintKey, ?> map) {
        DataMatrixShape shapeHint;
        GridPoint gridPoint;
        GridPoint gridPoint2;
        if (str.isEmpty()) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("urpt"));
        } else if (barcodeFormat == BarcodeFormat.DATAMATRIX) {
            if (width < 0 || height < 0) {
                throw new IllegalArgumentException(StringDecrypter.decrypt("urpz") + width + 'x' + height);
            }
            DataMatrixShape shape = DataMatrixShape.b;
            // Default margin used when map is null or lacks EncodeHintKey.f; an EncodeHintKey.f
            // value whose toString is not an int makes parseInt throw, and that exception
            // propagates.
            int margin2 = 4;
            if (map != null) {
                shapeHint = (DataMatrixShape) map.get(EncodeHintKey.c);
                if (shapeHint != null) {
                    shape = shapeHint;
                }
                GridPoint gridPoint3 = (GridPoint) map.get(EncodeHintKey.d);
                if (gridPoint3 == null) {
                    gridPoint3 = null;
                }
                GridPoint gridPoint4 = (GridPoint) map.get(EncodeHintKey.e);
                if (gridPoint4 == null) {
                    gridPoint2 = null;
                } else {
                    gridPoint2 = gridPoint4;
                }
                if (map.containsKey(EncodeHintKey.f)) {
                    try {
                        margin2 = Integer.parseInt(map.get(EncodeHintKey.f).toString());
                    } catch (Exception e) {
                        throw e;
                    }
                }
                gridPoint = gridPoint3;
            } else {
                gridPoint = null;
                gridPoint2 = null;
            }
            DataMatrixShape shapeHint2 = shape;
            String encodeHighLevel = DataMatrixHighLevelEncoder.encodeHighLevel(str, shape, gridPoint, gridPoint2);
            DataMatrixSymbolInfo lookup = DataMatrixSymbolInfo.lookup(encodeHighLevel.length(), shapeHint2, gridPoint, gridPoint2, true);
            DefaultPlacement symbolData = new DefaultPlacement(DataMatrixErrorCorrection.encodeECC200(encodeHighLevel, lookup), lookup.getSymbolDataWidth(), lookup.getSymbolDataHeight());
            symbolData.place();
            return encodeLowLevel(symbolData, lookup, width, height, margin2);
        } else {
            throw new IllegalArgumentException(StringDecrypter.decrypt("urp{") + barcodeFormat);
        }
    }

    /**
     * Each data row gets an alternating border row before it whenever y is a multiple of
     * symbolInfo.matrixHeight, and a solid row after each group of symbolInfo.matrixHeight rows.
     * Each group of symbolInfo.matrixWidth columns gets a dark module before it and, after it, a
     * module that is dark only on even y.
     */
    private static bb encodeLowLevel(DefaultPlacement symbolData, DataMatrixSymbolInfo symbolInfo, int width, int height, int margin) {
        int matrixDataWidth = symbolInfo.getSymbolDataWidth();
        int dataRegionWidth = symbolInfo.getSymbolDataHeight();
        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
        int matrixY = 0;
        for (int y = 0; y < dataRegionWidth; y++) {
            // alternating border row at the start of each region
            if (y % symbolInfo.matrixHeight == 0) {
                int matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.setBoolean(matrixX, matrixY, x % 2 == 0);
                    matrixX++;
                }
                matrixY++;
            }
            int matrixX = 0;
            for (int x = 0; x < matrixDataWidth; x++) {
                if (x % symbolInfo.matrixWidth == 0) {
                    matrix.setBoolean(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.setBoolean(matrixX, matrixY, symbolData.getBit(x, y));
                matrixX++;
                int regionWidth = symbolInfo.matrixWidth;
                if (x % regionWidth == regionWidth - 1) {
                    matrix.setBoolean(matrixX, matrixY, y % 2 == 0);
                    matrixX++;
                }
            }
            matrixY++;
            int regionHeight = symbolInfo.matrixHeight;
            // solid border row at the end of each region
            if (y % regionHeight == regionHeight - 1) {
                int borderX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.setBoolean(borderX, matrixY, true);
                    borderX++;
                }
                matrixY++;
            }
        }
        return renderResult(matrix, width, height, margin);
    }

    /**
     * Worked example: width 10, margin 4, requested 100x100 gives paddedWidth 18, multiple 100/18
     * = 5, leftPadding (100 - 50)/2 = 25. The margin lowers multiple but is not drawn; centering
     * uses the unpadded width.
     */
    private static bb renderResult(ByteMatrix byteMatrix, int requestedWidth, int requestedHeight, int margin) {
        int width = byteMatrix.getWidth();
        int height = byteMatrix.getHeight();
        int paddedWidth = width + (margin * 2);
        int paddedHeight = height + (margin * 2);
        int outputWidth = Math.max(requestedWidth, paddedWidth);
        int outputHeight = Math.max(requestedHeight, paddedHeight);
        int multiple = Math.min(outputWidth / paddedWidth, outputHeight / paddedHeight);
        int leftPadding = (requestedWidth - (width * multiple)) / 2;
        int topPadding = (requestedHeight - (height * multiple)) / 2;
        bb bitMatrix2;
        // When the request is smaller than the matrix, output is the matrix size with no padding,
        // and multiple works out to 1.
        if (requestedHeight >= height && requestedWidth >= width) {
            bitMatrix2 = new bb(requestedWidth, requestedHeight);
        } else {
            bitMatrix2 = new bb(width, height);
            leftPadding = 0;
            topPadding = 0;
        }
        bitMatrix2.a();
        int inputY = 0;
        while (inputY < height) {
            int outputX = leftPadding;
            int inputX = 0;
            while (inputX < width) {
                if (byteMatrix.get(inputX, inputY) == 1) {
                    bitMatrix2.a(outputX, topPadding, multiple, multiple);
                }
                inputX++;
                outputX += multiple;
            }
            inputY++;
            // topPadding advances by multiple per input row, so it serves as the current output y.
            topPadding += multiple;
        }
        return bitMatrix2;
    }
}
