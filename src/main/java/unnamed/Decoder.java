package unnamed;

import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Decodes the modules of a QR code, read off the image, into its text and bytes: zxing's QR
 * decoder, its failures reported as this package's.
 */
public final class Decoder {
    public final com.google.zxing.qrcode.decoder.Decoder decoder = new com.google.zxing.qrcode.decoder.Decoder();

    public DecodedResult decode(BitMatrix bits, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatFailure {
        try {
            return new DecodedResult(decoder.decode(bits, hints));
        } catch (com.google.zxing.ChecksumException e) {
            throw ChecksumException.getInstance();
        } catch (FormatException e) {
            throw FormatFailure.getInstance();
        }
    }
}
