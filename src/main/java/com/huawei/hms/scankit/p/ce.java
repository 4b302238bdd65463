package com.huawei.hms.scankit.p;

/**
 * The column and row limits of a PDF417 symbol.
 */
public final class ce {
    private final int minCols;
    private final int maxCols;
    private final int minRows;
    private final int maxRows;

    public ce(int minCols, int maxCols, int minRows, int maxRows) {
        this.minCols = minCols;
        this.maxCols = maxCols;
        this.minRows = minRows;
        this.maxRows = maxRows;
    }

    public int a() {
        return maxCols;
    }

    public int b() {
        return maxRows;
    }

    public int c() {
        return minCols;
    }

    public int d() {
        return minRows;
    }
}
