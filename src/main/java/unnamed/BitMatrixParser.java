package unnamed;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.maxicode.decoder.MaxiCodeAccess;

/**
 * Reads the 144 codewords of a MaxiCode symbol off its 30 x 33 modules, in zxing's module order.
 */
public final class BitMatrixParser {
    public final BitMatrix image;

    public BitMatrixParser(BitMatrix image) {
        this.image = image;
    }

    public byte[] readCodewords() {
        return MaxiCodeAccess.readCodewords(image);
    }
}
