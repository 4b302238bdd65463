// Stand-in for com.huawei.hms.scankit.aiscan.common.m (scan kit core, not served): the luminance (grey level) of each pixel of an image, row by row.
package com.huawei.hms.scankit.aiscan.common;

public abstract class m {
    private final int width;
    private final int height;

    protected m(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Row y of luminances; fills and returns row when it is big enough. */
    public abstract byte[] a(int y, byte[] row);

    /** All luminances, row after row. */
    public abstract byte[] b();

    /** The part of the image at left, top of the size given. */
    public abstract m a(int left, int top, int width, int height);

    public final int c() {
        return width;
    }

    public final int d() {
        return height;
    }
}
