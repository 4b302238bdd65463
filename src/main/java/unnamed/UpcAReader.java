/*
 * Reads UPC-A barcodes by running an EAN-13 reader and converting its result, because a UPC-A code
 * is an EAN-13 code whose first digit is 0. Each decode and decodeRow overload delegates to
 * ean13Reader and passes the result through convertToUpcA. decodeMiddle is delegated unchanged,
 * because it only fills in digits and returns an end offset, not a full result.
 */
package unnamed;

import java.util.Map;

public final class UpcAReader extends UpcEanReader {
    public final UpcEanReader ean13Reader = new Ean13Reader();

    /**
     * Worked case: the EAN-13 text "0012345678905" becomes the UPC-A text "012345678905". The
     * result points are kept, the metadata is copied when present, and the raw bytes are set to
     * null.
     */
    public static DecodeResult convertToUpcA(DecodeResult result) throws FormatFailure {
        String text = result.getText();
        // A first digit other than 0 means the code is a genuine EAN-13 code and not a UPC-A code,
        // so it fails as a format error.
        if (text.charAt(0) != '0') {
            throw FormatFailure.getInstance();
        }
        DecodeResult upcaResult = new DecodeResult(text.substring(1), null, result.getResultPoints(), BarcodeFormat.UPC_A);
        if (result.getResultMetadata() != null) {
            upcaResult.putAllMetadata(result.getResultMetadata());
        }
        return upcaResult;
    }

    @Override
    public DecodeResult decode(BinaryBitmap image, Map<DecodeHint, ?> hints) throws DecodeFailure, FormatFailure {
        return convertToUpcA(ean13Reader.decode(image, hints));
    }

    @Override
    public DecodeResult decode(BinaryBitmap image) throws DecodeFailure, FormatFailure {
        return convertToUpcA(ean13Reader.decode(image));
    }

    @Override
    public DecodeResult decodeRow(int rowNumber, BitVector row, Map<DecodeHint, ?> hints)
            throws DecodeFailure, FormatFailure, ChecksumException {
        return convertToUpcA(ean13Reader.decodeRow(rowNumber, row, hints));
    }

    @Override
    public int decodeMiddle(BitVector row, int[] startRange, StringBuilder result) throws DecodeFailure {
        // No leading-zero check is made here; that check happens only when a full result is
        // converted.
        return ean13Reader.decodeMiddle(row, startRange, result);
    }

    @Override
    public DecodeResult decodeRow(int rowNumber, BitVector row, int[] startGuardRange, Map<DecodeHint, ?> hints)
            throws DecodeFailure, FormatFailure, ChecksumException {
        return convertToUpcA(ean13Reader.decodeRow(rowNumber, row, startGuardRange, hints));
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_A;
    }
}
