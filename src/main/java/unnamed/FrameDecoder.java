/*
 * Holds one camera frame together with its crop and target sizes, rotation and mirroring, and
 * decodes it when asked. decode passes the frame bytes through ImageUtils.rotate, works out the
 * frame's size after rotation, asks ImageUtils.computeCropRect for the region to read, and hands
 * that region to ImageUtils.decode with the caller's hints. Every field is final, so one instance
 * can be decoded again with different hints.
 */
package unnamed;

public final class FrameDecoder {
    public final byte[] frameData;
    public final IntPair frameSize;
    public final IntPair cropSize;
    public final IntPair targetSize;

    public final CropRect cropRect;
    public final int rotation;
    public final boolean mirrored;

    public FrameDecoder(
            byte[] frameData,
            IntPair previewSize,
            IntPair cropSize,
            IntPair targetSize,
            CropRect cropRect,
            int rotation,
            boolean mirrored
    ) {
        this.frameData = frameData;
        this.frameSize = previewSize;

        this.cropSize = cropSize;
        this.targetSize = targetSize;

        this.cropRect = cropRect;
        this.rotation = rotation;
        this.mirrored = mirrored;
    }

    public DecodeResult decode(DecodeHints hints) throws StacklessException {
        int frameWidth = frameSize.getFirst(), frameHeight = frameSize.getSecond();
        byte[] rawRgba = ImageUtils.rotate(frameData, frameWidth, frameHeight, rotation);

        int croppedWidth, croppedHeight;

        // A 90 or 270 degree turn swaps the axes, so a 640x480 frame becomes 480 wide and 640
        // high; any other rotation value keeps the original sizes.
        if (rotation == 90 || rotation == 270) {
            croppedWidth = frameHeight;
            croppedHeight = frameWidth;
        } else {
            croppedWidth = frameWidth;
            croppedHeight = frameHeight;
        }

        CropRect paddedCropRect = ImageUtils.computeCropRect(croppedWidth, croppedHeight, cropRect, cropSize, targetSize);

        int paddedCropWidth = paddedCropRect.getWidth(), paddedCropHeight = paddedCropRect.getHeight();
        // An empty crop returns null rather than throwing, so callers must handle both null and
        // StacklessException.
        if (paddedCropWidth < 1 || paddedCropHeight < 1) return null;

        return ImageUtils.decode(
                hints,
                new ImageSource(
                        rawRgba,
                        croppedWidth,
                        croppedHeight,
                        paddedCropRect.getLeft(),
                        paddedCropRect.getTop(),
                        paddedCropWidth,
                        paddedCropHeight,
                        mirrored
                )
        );
    }
}
