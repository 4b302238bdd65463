package com.huawei.hms.scankit.codec;

import com.google.zxing.aztec.encoder.Encoder;

/**
 * Encodes bytes as an Aztec symbol with at least minEccPercent of error correction, in the number
 * of layers given (0 for the smallest that fits; negative for compact), handing on to zxing's
 * Aztec Encoder.
 */
public final class AztecEncoder {
    private AztecEncoder() {}

    public static MatrixEncoder encode(byte[] data, int minEccPercent, int layers) {
        return new MatrixEncoder(ZxingMatrices.fromZxing(Encoder.encode(data, minEccPercent, layers).getMatrix()));
    }
}
