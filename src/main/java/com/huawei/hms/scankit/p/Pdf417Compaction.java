package com.huawei.hms.scankit.p;

/**
 * PDF417 compaction modes: a automatic, b text, c byte, d numeric.
 */
public enum Pdf417Compaction {
    a, b, c, d
}
