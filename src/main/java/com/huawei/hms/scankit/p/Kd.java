package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.codec.GridPoint;
import com.telnenor.security.StringDecrypter;

/**
 * One symbol size with its capacity, dimensions and cell layout.
 */
public class Kd {


    /**
     * Entries are ordered by increasing capacity, and a(...) returns the first one that fits, so
     * this order decides which size is chosen.
     */
    public static final Kd[] a = {
            new Kd(false, 3, 5, 8, 8, 1),
            new Kd(false, 5, 7, 10, 10, 1),
            new Kd(true, 5, 7, 16, 6, 1),
            new Kd(false, 8, 10, 12, 12, 1),
            new Kd(true, 10, 11, 14, 6, 2),
            new Kd(false, 12, 12, 14, 14, 1),
            new Kd(true, 16, 14, 24, 10, 1),
            new Kd(false, 18, 14, 16, 16, 1),
            new Kd(false, 22, 18, 18, 18, 1),
            new Kd(true, 22, 18, 16, 10, 2),
            new Kd(false, 30, 20, 20, 20, 1),
            new Kd(true, 32, 24, 16, 14, 2),
            new Kd(false, 36, 24, 22, 22, 1),
            new Kd(false, 44, 28, 24, 24, 1),
            new Kd(true, 49, 28, 22, 14, 2),
            new Kd(false, 62, 36, 14, 14, 4),
            new Kd(false, 86, 42, 16, 16, 4),
            new Kd(false, 114, 48, 18, 18, 4),
            new Kd(false, 144, 56, 20, 20, 4),
            new Kd(false, 174, 68, 22, 22, 4),
            new Kd(false, 204, 84, 24, 24, 4, 102, 42),
            new Kd(false, 280, 112, 14, 14, 16, 140, 56),
            new Kd(false, 368, 144, 16, 16, 16, 92, 36),
            new Kd(false, 456, 192, 18, 18, 16, 114, 48),
            new Kd(false, 576, 224, 20, 20, 16, 144, 56),
            new Kd(false, 696, 272, 22, 22, 16, 174, 68),
            new Kd(false, 816, 336, 24, 24, 16, 136, 56),
            new Kd(false, 1050, 408, 18, 18, 36, 175, 68),
            new Kd(false, 1304, 496, 20, 20, 36, 163, 62),
            new Dd()
    };

    /**
     * b refers to the same array as a.
     */
    private static Kd[] b = a;

    private final boolean c;
    private final int d;
    private final int e;
    public final int f;
    public final int g;
    private final int h;
    private final int i;
    private final int j;

    /**
     * Block count and alignment default to capacity and data width, so c() gives 1 for these
     * entries.
     */
    public Kd(boolean rectangular, int dataCapacity, int dataWidth, int symbolWidth, int symbolHeight, int cellBits) {
        this(rectangular, dataCapacity, dataWidth, symbolWidth, symbolHeight, cellBits, dataCapacity, dataWidth);
    }

    public Kd(boolean rectangular, int dataCapacity, int dataWidth, int symbolWidth, int symbolHeight,
              int cellBits, int blockCount, int alignment) {
        this.c = rectangular;
        this.d = dataCapacity;
        this.e = dataWidth;
        this.f = symbolWidth;
        this.g = symbolHeight;
        this.h = cellBits;
        this.i = blockCount;
        this.j = alignment;
    }

    /**
     * The argument is ignored.
     */
    public final int b(int blocks) {
        return this.j;
    }

    public final int a() {
        return this.d;
    }

    /**
     * The argument is ignored. For example, 204 / 102 makes c() return 2 for that entry.
     */
    public int a(int symbolBlocks) {
        return this.i;
    }

    public int c() {
        return this.d / this.i;
    }

    public final int d() {
        return this.i() * this.g;
    }

    public final int b() {
        return this.e;
    }

    public final int e() {
        return this.h() * this.f;
    }

    /**
     * For example, a 24x24 entry with cellBits 4: i() is 2, d() is 48, and f() is 48 + 4 = 52.
     */
    public final int f() {
        return this.d() + this.i() * 2;
    }

    public final int g() {
        return this.e() + this.h() * 2;
    }

    // Horizontal factor for this layout
    private int h() {
        // Only cellBits 1, 2, 4, 16 and 36 are accepted; any other value throws. A value of 2
        // means two wide and one tall.
        switch (this.h) {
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
    private int i() {
        switch (this.h) {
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
     * Ld.b skips rectangular entries and Ld.c skips square ones. g() and f() are checked against
     * the bounds. When nothing fits, the call throws if fallback is set and returns null
     * otherwise.
     */
    public static Kd a(int messageSize, Ld shape, GridPoint minXY, GridPoint maxXY, boolean fallback) {
        for (Kd symbol : b) {
            if (shape == Ld.b && symbol.c) {
                continue;
            }
            if (shape == Ld.c && !symbol.c) {
                continue;
            }
            if (minXY != null
                    && (symbol.g() < minXY.getX() || symbol.f() < minXY.getY())) {
                continue;
            }
            if (maxXY != null
                    && (symbol.g() > maxXY.getX() || symbol.f() > maxXY.getY())) {
                continue;
            }
            if (messageSize <= symbol.d) {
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
        String preStr = this.c ? StringDecrypter.decrypt("}{py}") : StringDecrypter.decrypt("}{py|");
        stringBuilder.append(preStr);
        stringBuilder.append(StringDecrypter.decrypt("}{pys"));
        stringBuilder.append(this.f);
        stringBuilder.append('x');
        stringBuilder.append(this.g);
        stringBuilder.append(StringDecrypter.decrypt("}{pyr"));
        stringBuilder.append(g());
        stringBuilder.append('x');
        stringBuilder.append(f());
        stringBuilder.append(StringDecrypter.decrypt("}{pz{"));
        stringBuilder.append(e());
        stringBuilder.append('x');
        stringBuilder.append(d());
        stringBuilder.append(StringDecrypter.decrypt("}{pzz"));
        stringBuilder.append(this.d);
        stringBuilder.append('+');
        stringBuilder.append(this.e);
        return stringBuilder.toString();
    }

}
