package unnamed;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * Finds and decodes a two-dimensional barcode in a black-and-white image.
 */
public interface BarcodeReader {
    void reset();

    DecodeResult decode(BinaryBitmap image) throws DecodeFailure, ChecksumException, FormatFailure;

    DecodeResult decodeWithHints(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws DecodeFailure, ChecksumException, FormatFailure;
}
