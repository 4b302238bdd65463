package com.huawei.hms.scankit.p;

import com.google.zxing.oned.CodaBarWriter;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.codec.AbstractBarcodeWriter;

import java.util.Map;

/**
 * Codabar writer: the bars of the contents, handing on to zxing's CodaBarWriter.
 */
public final class CodabarBarcodeWriter extends AbstractBarcodeWriter {
    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException {
        if (format != BarcodeFormat.CODABAR) {
            throw new IllegalArgumentException("Can only encode CODABAR, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] a(String contents) {
        return new CodaBarWriter().encode(contents);
    }
}
