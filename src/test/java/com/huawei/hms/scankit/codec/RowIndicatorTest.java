package com.huawei.hms.scankit.codec;

import static org.junit.Assert.assertArrayEquals;

import com.huawei.hms.scankit.aiscan.common.ResultPoint;

import org.junit.Test;

/**
 * The PDF417 row-indicator column counts the image rows of each symbol row from the metadata its
 * codewords carry, and drops a codeword that contradicts that metadata.
 */
public class RowIndicatorTest {
    // Six rows, three columns, error correction level 1: upper row part 4, lower part 2.
    private static final int[] PATTERNS = {1, 1 * 3 + 2, 3 - 1};

    private static Cell leftIndicator(int row, int pattern) {
        return new Cell((row % 3) * 3, (row / 3) * 30 + pattern);
    }

    @Test
    public void rowsAreCountedAndAContradictingCodewordDropped() throws Exception {
        BitMatrix box = new BitMatrix(100, new ResultPoint(0, 0), new ResultPoint(0, 12),
                new ResultPoint(99, 0), new ResultPoint(99, 12));
        BitPatternReader column = new BitPatternReader(box, true);
        Cell[] cells = column.getCells();
        for (int y = 0; y < 12; y++) {
            int row = y / 2;
            cells[y] = leftIndicator(row, PATTERNS[row % 3]);
        }
        assertArrayEquals(new int[] {2, 2, 2, 2, 2, 2}, column.getCounts());

        cells[3] = leftIndicator(1, PATTERNS[1] + 1);
        assertArrayEquals(new int[] {2, 1, 2, 2, 2, 2}, column.getCounts());
    }
}
