package com.huawei.hms.scankit.p;

import com.google.zxing.oned.UPCEWriter;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;

import java.util.Map;

/**
 * UPC-E writer: the bars of the contents, handing on to zxing's UPCEWriter.
 */
public final class UpcEBarcodeWriter extends UpcEanBarcodeWriter {
    @Override
    public bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException {
        if (format != BarcodeFormat.UPC_E) {
            throw new IllegalArgumentException("Can only encode UPC_E, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] a(String contents) {
        return new UPCEWriter().encode(contents);
    }
}
