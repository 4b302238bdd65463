package com.huawei.hms.scankit.p;

import com.google.zxing.oned.Code128Writer;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.codec.AbstractBarcodeWriter;

import java.util.Map;

/**
 * Code 128 writer: the bars of the contents, handing on to zxing's Code128Writer.
 */
public final class Code128BarcodeWriter extends AbstractBarcodeWriter {
    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException {
        if (format != BarcodeFormat.CODE_128) {
            throw new IllegalArgumentException("Can only encode CODE_128, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] a(String contents) {
        return new Code128Writer().encode(contents);
    }
}
