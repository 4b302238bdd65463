/*
 * Stores a fixed grid of signed bytes as grid[y][x], so callers pass the column first and the row
 * second, while storage is row by row. Cells are written through set, setBoolean or fill and read
 * through get or through the live array from getArray. toString renders each row as one text line
 * of cell symbols.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.util.SecurityUtils;
import com.telnenor.security.StringDecrypter;

import java.util.Arrays;

/**
 * A class which wraps a 2D array of bytes. The default usage is signed. If you want to use it as a
 * unsigned container, it's up to you to do byteValue & 0xff at each location.
 */
public final class ByteMatrix {
    /**
     * Outer array holds height rows, each of width bytes; the size is fixed at construction.
     */
    private final byte[][] grid;
    private final int width;
    private final int height;

    public ByteMatrix(int width, int height) {
        // Rows come first: new ByteMatrix(3, 2) gives 2 rows of 3 bytes each.
        grid = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public byte get(int x, int y) {
        try {
            // Both indices are checked against the real array lengths before access; an
            // out-of-range x or y throws ArrayIndexOutOfBoundsException, which the catch only
            // rethrows.
            if (SecurityUtils.isValidIndex(grid, y) && SecurityUtils.isValidIndex(grid[y], x)) {
                return grid[y][x];
            }
            throw new ArrayIndexOutOfBoundsException();
        } catch (ArrayIndexOutOfBoundsException exp) {
            throw exp;
        }
    }

    public byte[][] getArray() {
        // Returns the backing array itself, so writes through it change this matrix.
        return grid;
    }

    public void set(int x, int y, int value) {
        try {
            if (SecurityUtils.isValidIndex(grid, y) && SecurityUtils.isValidIndex(grid[y], x)) {
                // Only the low 8 bits of value are kept: 255 stores -1 and 256 stores 0.
                grid[y][x] = (byte) value;
            } else {
                throw new ArrayIndexOutOfBoundsException();
            }
        } catch (ArrayIndexOutOfBoundsException exp) {
            throw exp;
        }
    }

    public void setBoolean(int x, int y, boolean value) {
        try {
            if (SecurityUtils.isValidIndex(grid, y) && SecurityUtils.isValidIndex(grid[y], x)) {
                // True is stored as 1 and false as 0, the two values toString renders apart from
                // all others.
                grid[y][x] = (byte) (value ? 1 : 0);
            } else {
                throw new ArrayIndexOutOfBoundsException();
            }
        } catch (ArrayIndexOutOfBoundsException exp) {
            throw exp;
        }
    }

    public void fill(byte value) {
        for (byte[] aByte : grid) {
            Arrays.fill(aByte, value);
        }
    }

    @Override
    public String toString() {
        // Two chars per cell plus two is only an initial capacity; the builder grows if more text
        // is appended.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytes = grid[y];
            for (int x = 0; x < width; ++x) {
                // Value 0, value 1 and every other value each append a different constant string
                // from StringDecrypter.decrypt.
                switch (bytes[x]) {
                    case 0:
                        result.append(StringDecrypter.decrypt("urw}"));
                        break;
                    case 1:
                        result.append(StringDecrypter.decrypt("urw|"));
                        break;
                    default:
                        result.append(StringDecrypter.decrypt("\u007f\u007fzx"));
                        break;
                }
            }
            // Each row ends with a newline, so a 3 by 2 matrix prints as two lines.
            result.append('\n');
        }
        return result.toString();
    }
}
