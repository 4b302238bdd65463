package com.huawei.hms.scankit.p;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.codec.AbstractBarcodeWriter;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Map;

public final class Ean8BarcodeWriter extends UpcEanBarcodeWriter {

    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException {
        // Only one BarcodeFormat is accepted; anything else is rejected before encoding.
        if (format != BarcodeFormat.EAN_8) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{pxx") + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] a(String contents) {
        int i;
        int length = contents.length();
        // 7 digits get a check digit appended, 8 digits must carry a valid one
        switch (length) {
            case 7:
                try {
                    contents += AbstractUpcEanReader.getStandardUpcEanChecksum(contents);
                } catch (com.huawei.hms.scankit.aiscan.common.ReaderException e) {
                    throw new IllegalArgumentException(e);
                }
                break;
            case 8:
                try {
                    if (!AbstractUpcEanReader.checkStandardUpcEanChecksum((CharSequence) contents)) {
                        throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{px\u007f"));
                    }
                } catch (com.huawei.hms.scankit.aiscan.common.ReaderException e) {
                    throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{px~"));
                }
                break;
            default:
                throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{px}") + length);
        }
        // Fixed width of 67. Each AbstractBarcodeWriter.a call returns how many slots it wrote, and pos advances by
        // that.
        boolean[] result = new boolean[67];
        int pos = 0 + AbstractBarcodeWriter.a(result, 0, AbstractUpcEanReader.START_END_PATTERN, true);
        for (i = 0; i <= 3; i++) {
            // A non-digit gives Character.digit -1, which makes the AbstractUpcEanReader.L_PATTERNS
            // lookup throw ArrayIndexOutOfBoundsException.
            int digit = Character.digit(contents.charAt(i), 10);
            pos += AbstractBarcodeWriter.a(result, pos, AbstractUpcEanReader.L_PATTERNS[digit], false);
        }
        pos += AbstractBarcodeWriter.a(result, pos, AbstractUpcEanReader.MIDDLE_PATTERN, false);
        // The last four digits are written with true, where the first four used false.
        for (i = 4; i <= 7; i++) {
            int digit = Character.digit(contents.charAt(i), 10);
            pos += AbstractBarcodeWriter.a(result, pos, AbstractUpcEanReader.L_PATTERNS[digit], true);
        }
        AbstractBarcodeWriter.a(result, pos, AbstractUpcEanReader.START_END_PATTERN, true);
        return result;
    }
}
