package com.huawei.hms.scankit.p;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.aiscan.common.ReaderException;
import com.huawei.hms.scankit.codec.EanReader;

import java.util.Map;

/**
 * EAN-13 writer: 12 digits get their check digit, 13 must carry a right one. The first digit is
 * set by the odd/even parity of the next six, as EAN-13 does.
 */
public final class Ean13BarcodeWriter extends UpcEanBarcodeWriter {
    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException {
        if (format != BarcodeFormat.EAN_13) {
            throw new IllegalArgumentException("Can only encode EAN_13, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] a(String contents) {
        try {
            if (contents.length() == 12) {
                contents += AbstractUpcEanReader.getStandardUpcEanChecksum(contents);
            } else if (contents.length() != 13 || !AbstractUpcEanReader.checkStandardUpcEanChecksum((CharSequence) contents)) {
                throw new IllegalArgumentException("Needs 12 digits, or 13 with a right check digit");
            }
        } catch (ReaderException e) {
            throw new IllegalArgumentException("Contents should only contain digits");
        }
        int parities = EanReader.FIRST_DIGIT_ENCODINGS[Character.digit(contents.charAt(0), 10)];
        boolean[] result = new boolean[95];
        int pos = a(result, 0, AbstractUpcEanReader.START_END_PATTERN, true);
        for (int i = 1; i <= 6; i++) {
            int digit = Character.digit(contents.charAt(i), 10);
            if (((parities >> (6 - i)) & 1) == 1) {
                digit += 10;
            }
            pos += a(result, pos, AbstractUpcEanReader.reversedCodeTable[digit], false);
        }
        pos += a(result, pos, AbstractUpcEanReader.MIDDLE_PATTERN, false);
        for (int i = 7; i <= 12; i++) {
            int digit = Character.digit(contents.charAt(i), 10);
            pos += a(result, pos, AbstractUpcEanReader.L_PATTERNS[digit], true);
        }
        a(result, pos, AbstractUpcEanReader.START_END_PATTERN, true);
        return result;
    }
}
