package com.huawei.hms.scankit.p;

import com.google.zxing.oned.Code93Writer;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;
import com.huawei.hms.scankit.codec.AbstractBarcodeWriter;

import java.util.Map;

/**
 * Code 93 writer: the bars of the contents, handing on to zxing's Code93Writer.
 */
public final class Code93BarcodeWriter extends AbstractBarcodeWriter {
    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException {
        if (format != BarcodeFormat.CODE_93) {
            throw new IllegalArgumentException("Can only encode CODE_93, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] a(String contents) {
        return new Code93Writer().encode(contents);
    }
}
