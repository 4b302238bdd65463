package com.huawei.hms.scankit.codec;

/**
 * One PDF417 codeword read in a row: its value and cluster (bucket 0, 3 or 6); in a row-indicator
 * column, update() derives the symbol row it belongs to.
 */
public final class Cell {
    private final int bucket;

    private final int value;

    private int index = -1;

    public Cell(int bucket, int value) {
        this.bucket = bucket;
        this.value = value;
    }

    /** The row: three rows per value step of 30, and the cluster gives the row within the three. */
    public void update() {
        index = (value / 30) * 3 + bucket / 3;
    }

    public int getIndex() {
        return index;
    }

    public int getValue() {
        return value;
    }
}
