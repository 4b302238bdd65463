package unnamed;

import com.google.zxing.pdf417.decoder.ec.ErrorCorrection;

/**
 * Corrects PDF417 codewords with their error-correction codewords (zxing's PDF417 Reed-Solomon
 * correction over GF(929)).
 */
public final class ReedSolomonDecoder {
    public final ErrorCorrection errorCorrection = new ErrorCorrection();

    /** Corrects received in place; erasures are positions known to be wrong. Returns how many were corrected. */
    public int decode(int[] received, int numECCodewords, int[] erasures) throws ChecksumException {
        try {
            return errorCorrection.decode(received, numECCodewords, erasures);
        } catch (com.google.zxing.ChecksumException e) {
            throw ChecksumException.create();
        }
    }
}
