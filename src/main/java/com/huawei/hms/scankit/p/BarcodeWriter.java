package com.huawei.hms.scankit.p;

import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.scankit.aiscan.common.BarcodeFormat;

import java.util.Map;

/**
 * A barcode writer: the modules of contents in the format, at least width x height.
 */
public interface BarcodeWriter {
    bb encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintKey, ?> hints) throws WriterException;
}
