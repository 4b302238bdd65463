package com.huawei.hms.scankit.p;

/**
 * ITF digit patterns: the widths of the five bars (or spaces) of each digit, narrow 1 and wide 3.
 */
public final class ItfPatterns {
    public static final int[][] PATTERNS = {
        {1, 1, 3, 3, 1}, {3, 1, 1, 1, 3}, {1, 3, 1, 1, 3}, {3, 3, 1, 1, 1}, {1, 1, 3, 1, 3},
        {3, 1, 3, 1, 1}, {1, 3, 3, 1, 1}, {1, 1, 1, 3, 3}, {3, 1, 1, 3, 1}, {1, 3, 1, 3, 1}
    };

    private ItfPatterns() {}
}
