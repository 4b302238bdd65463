package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.codec.GridPoint;
import com.telnenor.security.StringDecrypter;

/**
 * One symbol size with its capacity, dimensions and cell layout.
 */
public class DataMatrixSymbolInfo {


    /**
     * Entries are ordered by increasing capacity, and lookup(...) returns the first one that fits,
     * so this order decides which size is chosen.
     */
    public static final DataMatrixSymbolInfo[] PROD_SYMBOLS = {
            new DataMatrixSymbolInfo(false, 3, 5, 8, 8, 1),
            new DataMatrixSymbolInfo(false, 5, 7, 10, 10, 1),
            new DataMatrixSymbolInfo(true, 5, 7, 16, 6, 1),
            new DataMatrixSymbolInfo(false, 8, 10, 12, 12, 1),
            new DataMatrixSymbolInfo(true, 10, 11, 14, 6, 2),
            new DataMatrixSymbolInfo(false, 12, 12, 14, 14, 1),
            new DataMatrixSymbolInfo(true, 16, 14, 24, 10, 1),
            new DataMatrixSymbolInfo(false, 18, 14, 16, 16, 1),
            new DataMatrixSymbolInfo(false, 22, 18, 18, 18, 1),
            new DataMatrixSymbolInfo(true, 22, 18, 16, 10, 2),
            new DataMatrixSymbolInfo(false, 30, 20, 20, 20, 1),
            new DataMatrixSymbolInfo(true, 32, 24, 16, 14, 2),
            new DataMatrixSymbolInfo(false, 36, 24, 22, 22, 1),
            new DataMatrixSymbolInfo(false, 44, 28, 24, 24, 1),
            new DataMatrixSymbolInfo(true, 49, 28, 22, 14, 2),
            new DataMatrixSymbolInfo(false, 62, 36, 14, 14, 4),
            new DataMatrixSymbolInfo(false, 86, 42, 16, 16, 4),
            new DataMatrixSymbolInfo(false, 114, 48, 18, 18, 4),
            new DataMatrixSymbolInfo(false, 144, 56, 20, 20, 4),
            new DataMatrixSymbolInfo(false, 174, 68, 22, 22, 4),
            new DataMatrixSymbolInfo(false, 204, 84, 24, 24, 4, 102, 42),
            new DataMatrixSymbolInfo(false, 280, 112, 14, 14, 16, 140, 56),
            new DataMatrixSymbolInfo(false, 368, 144, 16, 16, 16, 92, 36),
            new DataMatrixSymbolInfo(false, 456, 192, 18, 18, 16, 114, 48),
            new DataMatrixSymbolInfo(false, 576, 224, 20, 20, 16, 144, 56),
            new DataMatrixSymbolInfo(false, 696, 272, 22, 22, 16, 174, 68),
            new DataMatrixSymbolInfo(false, 816, 336, 24, 24, 16, 136, 56),
            new DataMatrixSymbolInfo(false, 1050, 408, 18, 18, 36, 175, 68),
            new DataMatrixSymbolInfo(false, 1304, 496, 20, 20, 36, 163, 62),
            new DataMatrixSymbol144()
    };

    /**
     * symbols refers to the same array as PROD_SYMBOLS.
     */
    private static DataMatrixSymbolInfo[] symbols = PROD_SYMBOLS;

    private final boolean rectangular;
    private final int dataCapacity;
    private final int errorCodewords;
    public final int matrixWidth;
    public final int matrixHeight;
    private final int dataRegions;
    private final int rsBlockData;
    private final int rsBlockError;

    /**
     * Block count and alignment default to capacity and data width, so getInterleavedBlockCount()
     * gives 1 for these entries.
     */
    public DataMatrixSymbolInfo(boolean rectangular, int dataCapacity, int dataWidth, int symbolWidth, int symbolHeight, int cellBits) {
        this(rectangular, dataCapacity, dataWidth, symbolWidth, symbolHeight, cellBits, dataCapacity, dataWidth);
    }

    public DataMatrixSymbolInfo(boolean rectangular, int dataCapacity, int dataWidth, int symbolWidth, int symbolHeight,
              int cellBits, int blockCount, int alignment) {
        this.rectangular = rectangular;
        this.dataCapacity = dataCapacity;
        this.errorCodewords = dataWidth;
        this.matrixWidth = symbolWidth;
        this.matrixHeight = symbolHeight;
        this.dataRegions = cellBits;
        this.rsBlockData = blockCount;
        this.rsBlockError = alignment;
    }

    /**
     * The argument is ignored.
     */
    public final int getErrorLengthForInterleavedBlock(int blocks) {
        return this.rsBlockError;
    }

    public final int getDataCapacity() {
        return this.dataCapacity;
    }

    /**
     * The argument is ignored. For example, 204 / 102 makes getInterleavedBlockCount() return 2
     * for that entry.
     */
    public int getDataLengthForInterleavedBlock(int symbolBlocks) {
        return this.rsBlockData;
    }

    public int getInterleavedBlockCount() {
        return this.dataCapacity / this.rsBlockData;
    }

    public final int getSymbolDataHeight() {
        return this.getVerticalDataRegions() * this.matrixHeight;
    }

    public final int getErrorCodewords() {
        return this.errorCodewords;
    }

    public final int getSymbolDataWidth() {
        return this.getHorizontalDataRegions() * this.matrixWidth;
    }

    /**
     * For example, a 24x24 entry with cellBits 4: getVerticalDataRegions() is 2,
     * getSymbolDataHeight() is 48, and getSymbolHeight() is 48 + 4 = 52.
     */
    public final int getSymbolHeight() {
        return this.getSymbolDataHeight() + this.getVerticalDataRegions() * 2;
    }

    public final int getSymbolWidth() {
        return this.getSymbolDataWidth() + this.getHorizontalDataRegions() * 2;
    }

    // Horizontal factor for this layout
    private int getHorizontalDataRegions() {
        // Only cellBits 1, 2, 4, 16 and 36 are accepted; any other value throws. A value of 2
        // means two wide and one tall.
        switch (this.dataRegions) {
            case 1: {
                return 1;
            }
            case 2:
            case 4: {
                return 2;
            }
            case 16: {
                return 4;
            }
            case 36: {
                return 6;
            }
        }
        throw new IllegalStateException(StringDecrypter.decrypt("}{py~"));
    }

    // Vertical factor for this layout
    private int getVerticalDataRegions() {
        switch (this.dataRegions) {
            case 1:
            case 2: {
                return 1;
            }
            case 4: {
                return 2;
            }
            case 16: {
                return 4;
            }
            case 36: {
                return 6;
            }
        }
        throw new IllegalStateException(StringDecrypter.decrypt("}{py~"));
    }

    /**
     * DataMatrixShape.b skips rectangular entries and DataMatrixShape.c skips square ones.
     * getSymbolWidth() and getSymbolHeight() are checked against the bounds. When nothing fits,
     * the call throws if fallback is set and returns null otherwise.
     */
    public static DataMatrixSymbolInfo lookup(int messageSize, DataMatrixShape shape, GridPoint minXY, GridPoint maxXY, boolean fallback) {
        for (DataMatrixSymbolInfo symbol : symbols) {
            if (shape == DataMatrixShape.b && symbol.rectangular) {
                continue;
            }
            if (shape == DataMatrixShape.c && !symbol.rectangular) {
                continue;
            }
            if (minXY != null
                    && (symbol.getSymbolWidth() < minXY.getX() || symbol.getSymbolHeight() < minXY.getY())) {
                continue;
            }
            if (maxXY != null
                    && (symbol.getSymbolWidth() > maxXY.getX() || symbol.getSymbolHeight() > maxXY.getY())) {
                continue;
            }
            if (messageSize <= symbol.dataCapacity) {
                return symbol;
            }
        }
        if (fallback) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{py\u007f") + messageSize);
        }
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        String preStr = this.rectangular ? StringDecrypter.decrypt("}{py}") : StringDecrypter.decrypt("}{py|");
        stringBuilder.append(preStr);
        stringBuilder.append(StringDecrypter.decrypt("}{pys"));
        stringBuilder.append(this.matrixWidth);
        stringBuilder.append('x');
        stringBuilder.append(this.matrixHeight);
        stringBuilder.append(StringDecrypter.decrypt("}{pyr"));
        stringBuilder.append(getSymbolWidth());
        stringBuilder.append('x');
        stringBuilder.append(getSymbolHeight());
        stringBuilder.append(StringDecrypter.decrypt("}{pz{"));
        stringBuilder.append(getSymbolDataWidth());
        stringBuilder.append('x');
        stringBuilder.append(getSymbolDataHeight());
        stringBuilder.append(StringDecrypter.decrypt("}{pzz"));
        stringBuilder.append(this.dataCapacity);
        stringBuilder.append('+');
        stringBuilder.append(this.errorCodewords);
        return stringBuilder.toString();
    }

}
