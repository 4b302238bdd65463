package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

/**
 * Frame helpers of the code scanner: turning a frame's luminance, mapping the viewfinder onto
 * the frame, and reading a code from a part of it.
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The width*height luminance bytes turned by 0, 90, 180 or 270 degrees clockwise. */
    public static byte[] rotate(byte[] source, int width, int height, int rotation) {
        int turn = (rotation % 360 + 360) % 360;
        if (turn == 0) {
            return source;
        }
        byte[] target = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte value = source[y * width + x];
                switch (turn) {
                    case 90:
                        target[x * height + (height - 1 - y)] = value;
                        break;
                    case 180:
                        target[(height - 1 - y) * width + (width - 1 - x)] = value;
                        break;
                    case 270:
                        target[(width - 1 - x) * height + y] = value;
                        break;
                    default:
                        throw new IllegalArgumentException("Invalid rotation " + rotation);
                }
            }
        }
        return target;
    }

    /**
     * The viewfinder rectangle (in view coordinates) on a frame of the image size: the preview is
     * centred on the view, and the frame is the preview scaled.
     */
    public static CropRect computeCropRect(int imageWidth, int imageHeight, CropRect viewFrame, IntPair previewSize,
            IntPair viewSize) {
        int previewWidth = previewSize.getFirst();
        int previewHeight = previewSize.getSecond();
        int widthOffset = (previewWidth - viewSize.getFirst()) / 2;
        int heightOffset = (previewHeight - viewSize.getSecond()) / 2;
        float widthRatio = (float) imageWidth / previewWidth;
        float heightRatio = (float) imageHeight / previewHeight;
        return new CropRect(
                Math.max(Math.round((viewFrame.left + widthOffset) * widthRatio), 0),
                Math.max(Math.round((viewFrame.top + heightOffset) * heightRatio), 0),
                Math.min(Math.round((viewFrame.right + widthOffset) * widthRatio), imageWidth),
                Math.min(Math.round((viewFrame.bottom + heightOffset) * heightRatio), imageHeight));
    }

    /** The code in the part of the frame, or null when there is none. */
    public static DecodeResult decode(DecodeHints hints, ImageSource source) {
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints == null ? null : hints.hints);
        PlanarYUVLuminanceSource luminance = new PlanarYUVLuminanceSource(source.data, source.dataWidth,
                source.dataHeight, source.left, source.top, source.width, source.height, source.mirrored);
        Result result;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(luminance)));
        } catch (NotFoundException e) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(luminance.invert())));
            } catch (ReaderException again) {
                return null;
            }
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
        ResultPoint[] found = result.getResultPoints();
        Item[] points = new Item[found == null ? 0 : found.length];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Item(found[i].getX(), found[i].getY());
        }
        BarcodeFormat format;
        try {
            format = BarcodeFormat.valueOf(result.getBarcodeFormat().name());
        } catch (IllegalArgumentException e) {
            format = null;
        }
        return new DecodeResult(result.getText(), result.getRawBytes(), points, format);
    }
}
