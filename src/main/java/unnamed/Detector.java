package unnamed;

import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

import java.util.Map;

/**
 * Finds a QR code in an image by its finder patterns and samples its modules: zxing's QR
 * detector, its points given as {@link Item}s.
 */
public final class Detector {
    public final com.google.zxing.qrcode.detector.Detector detector;

    public Detector(BitMatrix image) {
        this.detector = new com.google.zxing.qrcode.detector.Detector(image);
    }

    public Detection detect(Map<DecodeHintType, ?> hints) throws DecodeFailure, FormatFailure {
        DetectorResult result;
        try {
            result = detector.detect(hints);
        } catch (NotFoundException e) {
            throw DecodeFailure.getInstance();
        } catch (FormatException e) {
            throw FormatFailure.getInstance();
        }
        ResultPoint[] found = result.getPoints();
        Item[] points = new Item[found.length];
        for (int i = 0; i < found.length; i++) {
            points[i] = new Item(found[i].getX(), found[i].getY());
        }
        return new Detection(result.getBits(), points);
    }
}
