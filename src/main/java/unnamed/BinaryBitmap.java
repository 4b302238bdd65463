package unnamed;

import com.google.zxing.common.BitMatrix;

/**
 * A grey image turned black and white: a pixel is black when darker than the image's mean
 * luminance.
 */
public final class BinaryBitmap {
    public final byte[] luminances;
    public final int width;
    public final int height;
    public final int threshold;

    /** One byte of luminance a pixel, row after row. */
    public BinaryBitmap(byte[] luminances, int width, int height) {
        this.luminances = luminances;
        this.width = width;
        this.height = height;
        long sum = 0;
        for (int i = 0; i < width * height; i++) {
            sum += luminances[i] & 0xff;
        }
        this.threshold = width * height == 0 ? 0 : (int) (sum / (width * height));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Row y as bits, set where black; row is reused when wide enough. */
    public BitVector getBlackRow(int y, BitVector row) {
        if (row == null || row.getSize() < width) {
            row = new BitVector(width);
        } else {
            row.clear();
        }
        int offset = y * width;
        for (int x = 0; x < width; x++) {
            if ((luminances[offset + x] & 0xff) < threshold) {
                row.set(x);
            }
        }
        return row;
    }

    /** The whole image as bits, set where black. */
    public BitMatrix getBlackMatrix() {
        BitMatrix matrix = new BitMatrix(width, height);
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                if ((luminances[offset + x] & 0xff) < threshold) {
                    matrix.set(x, y);
                }
            }
        }
        return matrix;
    }
}
