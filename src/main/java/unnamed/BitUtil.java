package unnamed;

import com.google.zxing.pdf417.decoder.Pdf417Access;

/**
 * Bit patterns of bar codes.
 */
public final class BitUtil {
    private BitUtil() {
    }

    /**
     * The 17-module pattern of a PDF417 codeword (bars 1, spaces 0, first module highest) from
     * the pixel widths of its four bars and four spaces, scaled to modules with zxing's codeword
     * decoder; -1 when no pattern fits.
     */
    public static int packBits(int[] runLengths) {
        return Pdf417Access.getDecodedValue(runLengths);
    }
}
