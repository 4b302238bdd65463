package com.huawei.hms.scankit.codec;

/**
 * The PDF417 metadata the row indicators carry: column count, the two parts of the row count
 * (upper part "lead", lower part "remainder") and the error correction level ("quotient").
 */
public final class DecodeParams {
    private final int count;

    private final int lead;

    private final int remainder;

    private final int quotient;

    public DecodeParams(int count, int lead, int remainder, int quotient) {
        this.count = count;
        this.lead = lead;
        this.remainder = remainder;
        this.quotient = quotient;
    }

    public int getCount() {
        return count;
    }

    public int getLead() {
        return lead;
    }

    public int getRemainder() {
        return remainder;
    }

    public int getQuotient() {
        return quotient;
    }

    /** The number of rows. */
    public int getSize() {
        return lead + remainder;
    }
}
