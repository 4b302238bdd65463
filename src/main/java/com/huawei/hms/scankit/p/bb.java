/*
 * Holds a width-by-height grid of bits, with each row stored as rowSize 32-bit words in one flat
 * array, so bit (x, y) is in word y * rowSize + x / 32 at position x mod 32. Single bits are read,
 * set or flipped by coordinate, rectangles are filled, and whole rows move in and out through ab
 * objects. Those row copies also drive the 180-degree rotation. Copies come from clone() and the
 * inverting c(), and text output uses caller-supplied strings for each cell and each row end.
 */
package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;

import java.util.Arrays;

/**
 * Two-dimensional bit matrix, each row packed into ints.
 */
public final class bb implements Cloneable {
    /**
     * Width in bits.
     */
    private final int a;
    /**
     * Height in rows.
     */
    private final int b_3;
    /**
     * Words per row, (width + 31) / 32.
     */
    private final int c;
    private final int[] d;

    public bb(int size) {
        this(size, size);
    }

    /**
     * Flips one bit; if the helper check on the word index fails, nothing changes.
     */
    public void a(int x, int y) {
        int offset = y * c + (x / 32);
        if (com.huawei.hms.scankit.util.b.a(d, offset)) {
            d[offset] ^= 1 << (x & 0x1F);
        }
    }

    public boolean b(int x, int y) {
        int offset = y * c + (x / 32);
        if (!com.huawei.hms.scankit.util.b.a(d, offset)) {
            return false;
        }
        return ((d[offset] >>> (x & 0x1F)) & 1) != 0;
    }

    public void c(int x, int y) {
        int offset = y * c + (x / 32);
        if (com.huawei.hms.scankit.util.b.a(d, offset)) {
            d[offset] |= 1 << (x & 0x1F);
        }
    }

    /**
     * Rotates 180 degrees by reversing row i and row height-1-i and swapping them. When the height
     * is odd, the middle row meets itself and is reversed once. The two row buffers are reused
     * through the values returned by a(y, row).
     */
    public void e() {
        int width = d();
        int height = b();
        ab rowFirst = new ab(width);
        ab rowSecond = new ab(width);
        for (int i = 0; i < (height + 1) / 2; i++) {
            rowFirst = a(i, rowFirst);
            int j = height - 1 - i;
            rowSecond = a(j, rowSecond);
            rowFirst.g();
            rowSecond.g();
            b(i, rowSecond);
            b(j, rowFirst);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof bb)) {
            return false;
        }
        bb other = (bb) o;
        return a == other.a && b_3 == other.b_3 && c == other.c &&
            Arrays.equals(d, other.d);
    }

    @Override
    public int hashCode() {
        int hash = a;
        hash = 31 * hash + a;
        hash = 31 * hash + b_3;
        hash = 31 * hash + c;
        hash = 31 * hash + Arrays.hashCode(d);
        return hash;
    }

    public bb(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{sy~"));
        }
        this.a = width;
        this.b_3 = height;
        this.c = (width + 31) / 32;
        d = new int[c * height];
    }

    @Override
    public bb clone() {
        return new bb(a, b_3, c, d.clone());
    }

    public void a() {
        int max = d.length;
        for (int i = 0; i < max; i++) {
            d[i] = 0;
        }
    }

    /**
     * Copies rowSize words from the row's backing array into row y, so the row needs at least that
     * many words.
     */
    public void b(int y, ab row) {
        System.arraycopy(row.c(), 0, d, y * c, c);
    }

    /**
     * Returns an inverted copy; padding bits past the width are inverted too.
     */
    public bb c() {
        int[] newBits = new int[d.length];
        for (int i = 0; i < d.length; i++) {
            newBits[i] = ~d[i];
        }
        return new bb(a, b_3, c, newBits);
    }

    public int b() {
        return b_3;
    }

    /**
     * Sets every bit in the rectangle after checking for a non-negative origin, a positive size
     * and that it fits inside the grid.
     */
    public void a(int left, int top, int width, int height) {
        int right;
        int bottom;
        if (top < 0 || left < 0) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{sys"));
        }
        if (height < 1 || width < 1) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{sy|"));
        }
        bottom = top + height;
        right = left + width;
        if (bottom > this.b_3 || right > this.a) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{sy}"));
        }
        for (int y = top; y < bottom; y++) {
            int offset = y * c;
            for (int x = left; x < right; x++) {
                d[offset + (x / 32)] |= 1 << (x & 0x1F);
            }
        }
    }

    /**
     * Uses the given array directly; its length should be rowSize * height.
     */
    public bb(int width, int height, int rowSize, int[] bits) {
        this.a = width;
        this.b_3 = height;
        this.c = rowSize;
        this.d = bits;
    }

    /**
     * Reads row y into row, reusing it after clearing when it holds at least width bits and
     * otherwise allocating a new one. Callers must keep the returned object.
     */
    public ab a(int y, ab row) {
        if (row == null || row.d() < a) {
            row = new ab(a);
        } else {
            row.a();
        }
        int offset = y * c;
        for (int x = 0; x < c; x++) {
            row.b(x * 32, d[offset + x]);
        }
        return row;
    }

    /**
     * Adds a fixed separator after each row.
     */
    public String a(String str1, String str2) {
        return a(str1, str2, StringDecrypter.decrypt("uxs"));
    }

    private String a(String str1, String str2, String str3) {
        // The capacity assumes one character per cell plus one per row end; it only sizes the
        // buffer.
        StringBuilder builder = new StringBuilder(b_3 * (a + 1));
        for (int y = 0; y < b_3; y++) {
            for (int x = 0; x < a; x++) {
                builder.append(b(x, y) ? str1 : str2);
            }
            builder.append(str3);
        }
        return builder.toString();
    }

    public int d() {
        return a;
    }

    /**
     * Renders with two fixed strings for set and clear cells.
     */
    @Override
    public String toString() {
        return a(StringDecrypter.decrypt("}{syr"), StringDecrypter.decrypt("\u007f\u007fzx"));
    }
}
