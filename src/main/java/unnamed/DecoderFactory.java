package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.pdf417.decoder.Pdf417Access;

/**
 * Turns corrected PDF417 data codewords into text, with zxing's parser.
 */
public final class DecoderFactory {
    private DecoderFactory() {
    }

    public static DetectorResult build(int[] codewords, String ecLevel) throws FormatFailure {
        try {
            return new DetectorResult(Pdf417Access.decode(codewords, ecLevel));
        } catch (FormatException e) {
            throw FormatFailure.create();
        }
    }
}
