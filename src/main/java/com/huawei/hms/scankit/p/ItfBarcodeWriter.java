package com.huawei.hms.scankit.p;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.codec.AbstractBarcodeWriter;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Map;

/**
 * Even-length digit strings only, at most 80 digits; an empty string gives just the start and end
 * patterns.
 */
public final class ItfBarcodeWriter extends AbstractBarcodeWriter {
    private static final int[] START_PATTERN = new int[] {1, 1, 1, 1};

    private static final int[] END_PATTERN = new int[] {3, 1, 1};

    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException {
        if (format != BarcodeFormat.ITF) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p}x") + format);
        }

        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] a(String contents) {
        int length = contents.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{p}\u007f"));
        }
        if (length > 80) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ur{x") + length);
        }

        // The start and end patterns span 4 + 3... 1+1+1+1 and 3+1+1, so 4 + 5 = 9 slots, plus 9
        // per digit. For example, 6 digits give 63.
        boolean[] result = new boolean[9 + 9 * length];
        int pos = AbstractBarcodeWriter.a(result, 0, START_PATTERN, true);
        // digits are encoded in pairs, their patterns interleaved
        for (int i = 0; i < length; i += 2) {
            // A non-digit gives -1, which makes the ItfPatterns.PATTERNS lookup throw
            // ArrayIndexOutOfBoundsException.
            int one = Character.digit(contents.charAt(i), 10);
            int two = Character.digit(contents.charAt(i + 1), 10);
            int[] encoding = new int[10];
            for (int j = 0; j < 5; j++) {
                // The first digit's widths fill the even slots and the second's the odd slots, so
                // one AbstractBarcodeWriter.a call writes the pair.
                encoding[2 * j] = ItfPatterns.PATTERNS[one][j];
                encoding[2 * j + 1] = ItfPatterns.PATTERNS[two][j];
            }
            pos += AbstractBarcodeWriter.a(result, pos, encoding, true);
        }
        AbstractBarcodeWriter.a(result, pos, END_PATTERN, true);
        return result;
    }
}
