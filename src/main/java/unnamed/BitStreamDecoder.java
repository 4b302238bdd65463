package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.maxicode.decoder.MaxiCodeAccess;

/**
 * Turns the corrected data codewords of a MaxiCode symbol into its text for the given mode (2 and
 * 3 carry a postcode, country and service class before the message), with zxing's parser.
 */
public final class BitStreamDecoder {
    private BitStreamDecoder() {
    }

    public static DecodedResult decode(byte[] bytes, int mode) throws FormatFailure {
        try {
            return new DecodedResult(MaxiCodeAccess.decode(bytes, mode));
        } catch (FormatException e) {
            throw FormatFailure.getInstance();
        }
    }
}
