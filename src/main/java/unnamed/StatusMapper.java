/*
 * Returns a code for a type and bit depth: types 1 and 65534 defer to AndroidUtil, type 3 gives 4
 * only at 32 bits, anything else gives 0.
 */
package unnamed;

public final class StatusMapper {
    public static int resolveCode(int type, int bitsPerSample) {
        if (type != 1 && type != 65534) {
            if (type != 3) {
                return 0;
            } else {
                return bitsPerSample == 32 ? 4 : 0;
            }
        } else {
            return AndroidUtil.encodingForBitDepth(bitsPerSample);
        }
    }
}
