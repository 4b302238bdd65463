package com.huawei.hms.scankit.p;

/**
 * The column and row limits of a PDF417 symbol.
 */
public final class Pdf417Dimensions {
    private final int minCols;
    private final int maxCols;
    private final int minRows;
    private final int maxRows;

    public Pdf417Dimensions(int minCols, int maxCols, int minRows, int maxRows) {
        this.minCols = minCols;
        this.maxCols = maxCols;
        this.minRows = minRows;
        this.maxRows = maxRows;
    }

    public int getMaxCols() {
        return maxCols;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public int getMinCols() {
        return minCols;
    }

    public int getMinRows() {
        return minRows;
    }
}
