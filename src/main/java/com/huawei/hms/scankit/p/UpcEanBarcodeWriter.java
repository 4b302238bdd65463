package com.huawei.hms.scankit.p;

import com.huawei.hms.scankit.codec.AbstractBarcodeWriter;

/**
 * The UPC/EAN writers, which keep a quiet zone of 9 modules unless told otherwise.
 */
public abstract class UpcEanBarcodeWriter extends AbstractBarcodeWriter {
    @Override
    public int getDefaultMargin() {
        return 9;
    }
}
