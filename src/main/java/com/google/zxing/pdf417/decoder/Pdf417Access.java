package com.google.zxing.pdf417.decoder;

import com.google.zxing.FormatException;
import com.google.zxing.common.DecoderResult;

/**
 * Reaches the package-private PDF417 parts of the served zxing core (the codeword pattern
 * decoder and the bit stream parser: text, byte and numeric compaction, macro blocks) for the
 * PDF417 scanning decoder of package {@code unnamed} (BitUtil, DecoderFactory).
 */
public final class Pdf417Access {
    private Pdf417Access() {
    }

    public static int getDecodedValue(int[] moduleBitCount) {
        return PDF417CodewordDecoder.getDecodedValue(moduleBitCount);
    }

    public static DecoderResult decode(int[] codewords, String ecLevel) throws FormatException {
        return DecodedBitStreamParser.decode(codewords, ecLevel);
    }
}
