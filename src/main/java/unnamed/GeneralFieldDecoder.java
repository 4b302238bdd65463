package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.expanded.decoders.GeneralPurposeAccess;

/**
 * Decodes the general-purpose fields of GS1 DataBar Expanded data (numeric, alphanumeric and
 * ISO/IEC 646 runs) into element strings such as "(10)12", with zxing's decoder.
 */
public final class GeneralFieldDecoder {
    public final BitVector bits;

    public GeneralFieldDecoder(BitVector bits) {
        this.bits = bits;
    }

    /** Appends the fields from bit position initialPosition on to buff and returns it as text. */
    public String decodeAll(StringBuilder buff, int initialPosition) throws DecodeFailure, FormatFailure {
        BitArray information = new BitArray(bits.getSize());
        for (int i = 0; i < bits.getSize(); i++) {
            if (bits.get(i)) {
                information.set(i);
            }
        }
        try {
            return GeneralPurposeAccess.decodeAllCodes(information, buff, initialPosition);
        } catch (NotFoundException e) {
            throw DecodeFailure.getInstance();
        } catch (FormatException e) {
            throw FormatFailure.getInstance();
        }
    }
}
