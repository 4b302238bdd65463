// Stand-in for com.huawei.hms.scankit.aiscan.common.BarcodeReader (scan kit core, not served): decodes a 2D barcode from a binarized image.
package com.huawei.hms.scankit.aiscan.common;

import com.huawei.hms.scankit.p._a;

import java.util.Map;

public interface BarcodeReader {
    DecodeResult decode(_a image, Map<DecodeHintType, ?> hints) throws ScanException;
}
