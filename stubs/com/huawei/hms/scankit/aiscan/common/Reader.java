// Stand-in for com.huawei.hms.scankit.aiscan.common.Reader (scan kit core, not served): decodes a barcode from a binarized image.
package com.huawei.hms.scankit.aiscan.common;

import com.huawei.hms.scankit.p._a;

import java.util.Map;

public interface Reader {
    DecodeResult decode(_a image, Map<DecodeHintType, ?> hints) throws ScanException;
}
