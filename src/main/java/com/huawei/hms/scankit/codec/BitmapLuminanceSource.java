package com.huawei.hms.scankit.codec;

import android.graphics.Bitmap;

import com.huawei.hms.scankit.aiscan.common.m;

/**
 * The luminances of an Android bitmap, the source a scan of a picture starts from.
 */
public final class BitmapLuminanceSource extends m {
    private final byte[] luminances;
    private final int dataWidth;
    private final int left;
    private final int top;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            // (r + 2g + b) / 4, the usual green-weighted grey
            luminances[i] = (byte) ((r + 2 * g + b) / 4);
        }
        dataWidth = width;
        left = 0;
        top = 0;
    }

    private BitmapLuminanceSource(byte[] luminances, int dataWidth, int left, int top, int width, int height) {
        super(width, height);
        this.luminances = luminances;
        this.dataWidth = dataWidth;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] a(int y, byte[] row) {
        if (y < 0 || y >= d()) {
            throw new IllegalArgumentException("row outside the image: " + y);
        }
        if (row == null || row.length < c()) {
            row = new byte[c()];
        }
        System.arraycopy(luminances, (y + top) * dataWidth + left, row, 0, c());
        return row;
    }

    @Override
    public byte[] b() {
        byte[] matrix = new byte[c() * d()];
        for (int y = 0; y < d(); y++) {
            System.arraycopy(luminances, (y + top) * dataWidth + left, matrix, y * c(), c());
        }
        return matrix;
    }

    @Override
    public m a(int left, int top, int width, int height) {
        return new BitmapLuminanceSource(luminances, dataWidth, this.left + left, this.top + top, width, height);
    }
}
