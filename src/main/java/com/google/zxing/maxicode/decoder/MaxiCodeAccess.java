package com.google.zxing.maxicode.decoder;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

/**
 * Reaches the package-private MaxiCode parts of the served zxing core (the codeword reader and the
 * bit stream parser) for the MaxiCode block decoder of package {@code unnamed}
 * (BitMatrixParser, BitStreamDecoder).
 */
public final class MaxiCodeAccess {
    private MaxiCodeAccess() {
    }

    public static byte[] readCodewords(BitMatrix image) {
        return new BitMatrixParser(image).readCodewords();
    }

    public static DecoderResult decode(byte[] bytes, int mode) throws FormatException {
        return DecodedBitStreamParser.decode(bytes, mode);
    }
}
