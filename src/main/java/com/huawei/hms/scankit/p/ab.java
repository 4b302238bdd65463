/*
 * Stores a growable sequence of bits packed 32 to an int word, least significant bit first, with a
 * logical size that can be smaller than the word capacity. Bits are appended as booleans, values
 * or whole arrays, set or cleared singly or in ranges, and read back singly, by searching for the
 * next set or unset bit, or as bytes. Whole-array operations include in-place reversal, XOR,
 * one-step growing or shrinking of runs of set bits, and a range test. b() keeps a reference to
 * the current word array so that f() can put it back later.
 */
package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;

import java.util.Arrays;

/**
 * Class of Bit Array
 */
public final class ab implements Cloneable {
    /**
     * Backing words; bit i is held in word i / 32 at position i mod 32.
     */
    private int[] a;
    /**
     * Logical size in bits; bits at or beyond it in the last word are padding.
     */
    private int c;
    /**
     * Array reference saved by b(), not a copy, so in-place edits made after b() also show up
     * after f().
     */
    private int[] b_3;

    public ab() {
        this.c = 0;
        this.a = new int[1];
    }

    /**
     * Grows capacity to exactly (size + 31) / 32 words when size exceeds 32 * a.length, keeping
     * the old words; it does nothing otherwise.
     */
    private void f(int size) {
        if (size > a.length << 5) {
            int[] newBits = ab.h(size);
            System.arraycopy(a, 0, newBits, 0, a.length);
            a = newBits;
        }
    }

    public boolean a(int i) {
        return (a[i / 32] & (1 << (i & 31))) != 0;
    }

    public void b() {
        b_3 = a;
    }

    public int c(int from) {
        if (from >= c) {
            return c;
        }
        int bitsOffset = from / 32;
        if (!com.huawei.hms.scankit.util.b.a(a, bitsOffset)) {
            return -1;
        }
        int currentBits = ~a[bitsOffset];
        // -(1 << k) keeps bit k and every bit above it, so bits below from are ignored; for from =
        // 35, k = 3 in word 1.
        currentBits &= -(1 << (from & 0x1F));
        while (currentBits == 0) {
            if (++bitsOffset == a.length) {
                return c;
            }
            // When the helper check fails for this word, the loop moves to the next word with
            // currentBits still 0.
            if (!com.huawei.hms.scankit.util.b.a(a, bitsOffset)) {
                continue;
            }
            currentBits = ~a[bitsOffset];
        }
        int result = (bitsOffset * 32) + Integer.numberOfTrailingZeros(currentBits);
        // Padding bits past the size are 0 and become 1 after inversion, so a hit there is clamped
        // to the size.
        return result > c ? c : result;
    }

    public int d() {
        return c;
    }

    /**
     * Bytes needed to hold the bits, rounded up; 17 bits give 3.
     */
    public int e() {
        return (c + 7) / 8;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ab)) {
            return false;
        }

        ab other = (ab) o;
        return this.c == other.c && Arrays.equals(this.a, other.a);
    }

    /**
     * Reverses the first c bits in place, so old bit c-1 becomes bit 0. Each used word is
     * bit-reversed by swapping halves at widths 1, 2, 4, 8 and 16 and stored at the mirrored word
     * index. Then the array is shifted down by the unused tail of the last word. For c = 40 that
     * takes two words and a shift of 24.
     */
    public void g() {
        int[] newBits = new int[a.length];
        int size = (this.c - 1) / 32;
        int newOffset = size + 1;
        for (int i = 0; i < newOffset; i++) {
            long left = a[i];
            left = ((left & 0x55555555) << 1) | ((left >> 1) & 0x55555555);
            left = ((left & 0x33333333) << 2) | ((left >> 2) & 0x33333333);
            left = ((left & 0x0f0f0f0f) << 4) | ((left >> 4) & 0x0f0f0f0f);
            left = ((left & 0x00ff00ff) << 8) | ((left >> 8) & 0x00ff00ff);
            left = ((left & 0x0000ffff) << 16) | ((left >> 16) & 0x0000ffff);
            newBits[size - i] = (int) left;
        }
        // A size that is a multiple of 32 needs no shift, because the reversed padding is empty.
        if (this.c != newOffset * 32) {
            int leftOffset = newOffset * 32 - this.c;
            int currentInt = newBits[0] >>> leftOffset;
            for (int i = 1; i < newOffset; i++) {
                int nextInt = newBits[i];
                currentInt = currentInt | (nextInt << (32 - leftOffset));
                newBits[i - 1] = currentInt;
                currentInt = nextInt >>> leftOffset;
            }
            newBits[newOffset - 1] = currentInt;
        }
        a = newBits;
    }

    /**
     * Sets each clear bit that lies just below a set bit, so every run of set bits grows by one
     * toward bit 0; 0011 becomes 0111. Bit i+1 is still its original value when it is tested.
     */
    public void h() {
        int end = this.c - 1;
        for (int i = 0; i < end; i++) {
            if (!a(i) && a(i + 1)) {
                d(i);
            }
        }
    }

    /**
     * Clears the top bit of each run of set bits, so runs shrink by one and a run of length one
     * disappears; 110 becomes 100.
     */
    public void i() {
        int end = c - 1;
        for (int i = 0; i < end; i++) {
            if (a(i) && !a(i + 1)) {
                e(i);
            }
        }
    }

    /**
     * Writes 'X' for set and '.' for clear bits, with a space before every group of eight.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(c + (c / 8) + 1);
        for (int i = 0; i < c; i++) {
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(a(i) ? 'X' : '.');
        }
        return result.toString();
    }

    public void a() {
        int max = a.length;
        for (int i = 0; i < max; i++) {
            a[i] = 0;
        }
    }

    /**
     * Same search as c(from), but for the next set bit; it returns the size when no set bit
     * remains.
     */
    public int b(int from) {
        if (from >= c) {
            return c;
        }
        int bitsOffset = from / 32;
        if (!com.huawei.hms.scankit.util.b.a(a, bitsOffset)) {
            return -1;
        }
        int currentBits = a[bitsOffset];
        currentBits &= -(1 << (from & 0x1F));
        while (currentBits == 0) {
            if (++bitsOffset == a.length) {
                return c;
            }
            if (!com.huawei.hms.scankit.util.b.a(a, bitsOffset)) {
                continue;
            }
            currentBits = a[bitsOffset];
        }
        int result = (bitsOffset * 32) + Integer.numberOfTrailingZeros(currentBits);
        return result > c ? c : result;
    }

    /**
     * The copy does not carry over the array saved by b().
     */
    @Override
    public ab clone() {
        return new ab(a.clone(), c);
    }

    public void d(int i) {
        a[i / 32] |= 1 << (i & 0x1F);
    }

    /**
     * Subtracts the bit's mask, which clears the bit only when it is set; i() checks this before
     * calling.
     */
    public void e(int i) {
        a[i / 32] -= 1 << (i & 0x1F);
    }

    public ab(int size) {
        this.c = size;
        this.a = ab.h(size);
    }

    private static int[] h(int size) {
        return new int[(size + 31) / 32];
    }

    /**
     * Tests the half-open range [start, end). With scan, every bit must equal value. Without scan,
     * the count of set bits must stay at most (end - 1 - start) / 10; for start 0 and end 20 that
     * limit is 1.
     */
    public boolean a(int start, int end, boolean value, boolean scan) {
        if (end < start || start < 0 || end > c) {
            throw new IllegalArgumentException();
        }
        if (end == start) {
            return true;
        }
        end--;
        int firstInt = start / 32;
        int lastInt = end / 32;
        int count = 0;
        for (int i = firstInt; i <= lastInt; i++) {
            int firstBit = i > firstInt ? 0 : start & 0x1F;
            int lastBit = i < lastInt ? 31 : end & 0x1F;
            // Mask for bits firstBit through lastBit; for 3 and 5 it is 64 - 8 = 56. When lastBit
            // is 31, 2 << 31 is 0, so the mask is every bit from firstBit up.
            int mask = (2 << lastBit) - (1 << firstBit);
            if (!scan) {
                count += g(a[i] & mask);
                if (count > (end - start) / 10) {
                    return false;
                }
            }

            if (scan) {
                int result = a[i] & mask;
                // A result of 0 within the mask means all of those bits are clear.
                if (!value) {
                    mask = 0;
                }
                if (result != mask) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Puts back the array saved by b(); the size is left as it is.
     */
    public void f() {
        a = b_3;
    }

    /**
     * Uses the given array directly.
     */
    public ab(int[] bits, int size) {
        this.a = bits;
        this.c = size;
    }

    public void c(int start, int end) {
        if (end < start || start < 0 || end > c) {
            throw new IllegalArgumentException();
        }
        if (end == start) {
            return;
        }
        end--;
        int firstInt = start / 32;
        int lastInt = end / 32;
        for (int i = firstInt; i <= lastInt; i++) {
            int firstBit = i > firstInt ? 0 : start & 0x1F;
            int lastBit = i < lastInt ? 31 : end & 0x1F;
            int mask = (2 << lastBit) - (1 << firstBit);
            a[i] |= mask;
        }
    }

    /**
     * Appends one bit at index c; storage grows first, and a false bit relies on the new position
     * already being 0.
     */
    public void a(boolean bit) {
        f(c + 1);
        if (bit) {
            a[c / 32] |= 1 << (c & 0x1F);
        }
        c++;
    }

    /**
     * Overwrites the whole word that holds bit i; bb passes multiples of 32.
     */
    public void b(int i, int newBits) {
        a[i / 32] = newBits;
    }

    /**
     * XORs other into this in place. Sizes must match; the loop walks this array's words and
     * indexes other's with them.
     */
    public void b(ab other) {
        if (this.c != other.c) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{ryx"));
        }
        for (int i = 0; i < a.length; i++) {
            a[i] ^= other.a[i];
        }
    }

    /**
     * Appends the low numBits of value, most significant first; value 5 with 3 bits appends 1, 0,
     * 1.
     */
    public void a(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException(StringDecrypter.decrypt("}{ryy"));
        }
        f(c + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            a(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    /**
     * Returns the backing array itself, so writes to it change this object.
     */
    public int[] c() {
        return a;
    }

    public void a(ab other) {
        int otherSize = other.c;
        f(c + otherSize);
        for (int i = 0; i < otherSize; i++) {
            a(other.a(i));
        }
    }

    /**
     * Packs numBytes bytes starting at bitOffset, with the first bit going to bit 7; bits
     * 1,0,0,0,0,0,0,1 give 0x81.
     */
    public void a(int bitOffset, byte[] array, int offset, int numBytes) {
        for (int i = 0; i < numBytes; i++) {
            int theByte = 0;
            for (int j = 0; j < 8; j++) {
                if (a(bitOffset)) {
                    theByte |= 1 << (7 - j);
                }
                bitOffset++;
            }
            array[offset + i] = (byte) theByte;
        }
    }

    /**
     * Counts set bits by clearing the lowest one on each pass, one pass per set bit.
     */
    private int g(int i) {
        int count = 0;
        while (i != 0) {
            i &= i - 1;
            count++;
        }
        return count;
    }

    @Override
    public int hashCode() {
        return 31 * c + Arrays.hashCode(a);
    }
}
