package unnamed;

/**
 * The part of a luminance frame to read a code from, and whether the frame is mirrored.
 */
public final class ImageSource {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final boolean mirrored;

    public ImageSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height,
            boolean mirrored) {
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.mirrored = mirrored;
    }
}
