// Stand-in for com.huawei.hms.scankit.aiscan.common.DecodeHintType (scan kit core, not served): the keys of the hints a reader takes.
package com.huawei.hms.scankit.aiscan.common;

public enum DecodeHintType {
    /** Collection of BarcodeFormat to look for. */
    POSSIBLE_FORMATS,
    /** Integer: rows to shift the first scanned row by, in steps of the row step. */
    ROW_OFFSET,
    /** Present when a ResultPointCallback is given under RESULT_POINT_CALLBACK. */
    NEED_RESULT_POINT_CALLBACK,
    /** The ResultPointCallback to tell of the points found. */
    RESULT_POINT_CALLBACK,
    /** int[] of the UPC/EAN extension lengths allowed. */
    ALLOWED_EAN_EXTENSIONS,
    /** String: the character set of byte-mode text. */
    CHARACTER_SET
}
