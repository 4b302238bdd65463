package unnamed;

import com.google.zxing.DecodeHintType;
import com.google.zxing.common.BitMatrix;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode QR Codes in an image.
 */
public class QrCodeReader implements BarcodeReader {

    /**
     * Shared zero-length array used as the points of pure-barcode results. Being empty, it cannot
     * be altered.
     */
    public static final Item[] EMPTY_POINTS = new Item[0];

    public final Decoder decoder = new Decoder();


    /**
     * Holds no per-decode state, so there is nothing to reset.
     */
    @Override
    public void reset() {
    }

    /**
     * Locates and decodes a QR code in an image.
     */
    @Override
    public DecodeResult decode(BinaryBitmap image) throws DecodeFailure, ChecksumException, FormatFailure {
        return decodeWithHints(image, null);
    }

    /**
     * PURE_BARCODE only needs to be present as a key, and its value is not read. In that mode no
     * corner points are located, so points is empty.
     */
    @Override
    public final DecodeResult decodeWithHints(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws DecodeFailure, ChecksumException, FormatFailure {
        DecodedResult decoderResult;
        Item[] points;
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits, hints);
            points = EMPTY_POINTS;
        } else {
            Detection detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
            decoderResult = decoder.decode(detectorResult.getBits(), hints);
            points = detectorResult.getPoints();
        }
        // Gives the payload the same points that are placed in the result.
        if (decoderResult.getPayload() instanceof PointsAware) {
            ((PointsAware) decoderResult.getPayload()).setPoints(points);
        }
        DecodeResult result = new DecodeResult(decoderResult.getText(),
                decoderResult.getRawBytes(),
                points,
                BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(MetadataKey.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getEcLevel();
        if (ecLevel != null) {
            result.putMetadata(MetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.isStructuredAppend()) {
            result.putMetadata(MetadataKey.STRUCTURED_APPEND_SEQUENCE,
                    decoderResult.getStructuredAppendSequenceNumber());
            result.putMetadata(MetadataKey.STRUCTURED_APPEND_PARITY,
                    decoderResult.getStructuredAppendParity());
        }
        // The fixed prefix is joined with the decoder's modifier to form the symbology identifier.
        result.putMetadata(MetadataKey.SYMBOLOGY_IDENTIFIER, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fw|z") + decoderResult.getSymbologyModifier());
        return result;
    }

    /**
     * This method detects a code in a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it.
     */
    public static BitMatrix extractPureBits(BitMatrix image) throws DecodeFailure {

        // Requires a square black box. A box at x 10..49 and y 10..49 with module size 2 gives a
        // 20 x 20 matrix.
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw DecodeFailure.create();
        }

        float moduleSize = computeModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        if (left >= right || top >= bottom) {
            throw DecodeFailure.create();
        }
        if (bottom - top != right - left) {
            // Assume it's a square, so use height as the width
            right = left + (bottom - top);
            if (right >= image.getWidth()) {
                // Abort if that would not fit in the image
                throw DecodeFailure.create();
            }
        }

        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw DecodeFailure.create();
        }
        if (matrixHeight != matrixWidth) {
            // Only possibly decode square regions
            throw DecodeFailure.create();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module.
        int nudge = (int) (moduleSize / 2.0f);
        // With module size 2 the nudge is 1 pixel, so in that example sampling starts at column 11
        // instead of 10.
        top += nudge;
        left += nudge;

        // But careful that this does not sample off the edge
        // "right" is the farthest-right valid pixel location -- right+1 is not necessarily
        // This is positive by how much the inner x loop below would be too large
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        // The last sample may overshoot right. Shifting back is allowed only up to the nudge, so
        // the first sample stays inside the box.
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {
                // Neither way fits; abort
                throw DecodeFailure.create();
            }
            left -= nudgedTooFarRight;
        }
        // See logic above
        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {
                // Neither way fits; abort
                throw DecodeFailure.create();
            }
            top -= nudgedTooFarDown;
        }

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        // Reads one pixel per module, at truncated multiples of moduleSize from the nudged corner.
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + (int) (x * moduleSize), iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Walks diagonally from the top-left black pixel up to the fifth colour change, which crosses
     * the finder pattern's 7 modules. A distance of 14 pixels gives module size 2.0.
     */
    public static float computeModuleSize(int[] leftTopBlack, BitMatrix image) throws DecodeFailure {
        int height = image.getHeight();
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        // Reaching an image edge before the fifth change means no full pattern was crossed.
        if (x == width || y == height) {
            throw DecodeFailure.create();
        }
        return (x - leftTopBlack[0]) / 7.0f;
    }
}
