package com.google.zxing.oned.rss.expanded.decoders;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Reaches the package-private general-purpose field decoder of the served zxing core (GS1 DataBar
 * Expanded data after the encodation header) for the decoders of package {@code unnamed}
 * (GeneralFieldDecoder).
 */
public final class GeneralPurposeAccess {
    private GeneralPurposeAccess() {
    }

    public static String decodeAllCodes(BitArray information, StringBuilder buffer, int initialPosition)
            throws NotFoundException, FormatException {
        return new GeneralAppIdDecoder(information).decodeAllCodes(buffer, initialPosition);
    }
}
