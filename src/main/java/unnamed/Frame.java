package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * A camera preview frame: its bytes (luminance first, one byte a pixel, as in NV21), size,
 * format and the rotation of the display, and whether it comes mirrored (front camera).
 */
public class Frame {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int imageFormat;
    public final int rotation;
    public boolean mirrored;

    public Frame(byte[] data, int dataWidth, int dataHeight, int imageFormat, int rotation) {
        if (dataWidth * dataHeight > data.length) {
            throw new IllegalArgumentException("Image data does not match the resolution. "
                    + dataWidth + "x" + dataHeight + " > " + data.length);
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.imageFormat = imageFormat;
        this.rotation = rotation;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public boolean isRotated() {
        return rotation % 180 != 0;
    }

    /** A point of the frame as it is shown: turned with the display, mirrored if need be. */
    public Item transform(Item point) {
        float x = point.getX();
        float y = point.getY();
        if (mirrored) {
            x = dataWidth - x;
        }
        switch ((rotation % 360 + 360) % 360) {
            case 90:
                return new Item(dataHeight - y, x);
            case 180:
                return new Item(dataWidth - x, dataHeight - y);
            case 270:
                return new Item(y, dataWidth - x);
            default:
                return new Item(x, y);
        }
    }

    /**
     * The frame's luminance as a grey bitmap, of the crop (the whole frame when null), every
     * scaleFactor-th pixel of it.
     */
    public Bitmap getBitmap(Rect crop, int scaleFactor) {
        Rect area = crop == null ? new Rect(0, 0, dataWidth, dataHeight) : crop;
        int step = Math.max(1, scaleFactor);
        int width = area.width() / step;
        int height = area.height() / step;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = (area.top + y * step) * dataWidth;
            for (int x = 0; x < width; x++) {
                int grey = data[row + area.left + x * step] & 0xff;
                pixels[y * width + x] = 0xFF000000 | (grey << 16) | (grey << 8) | grey;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
