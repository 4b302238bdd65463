package com.huawei.hms.scankit.p;

/**
 * PDF417 compaction modes: a automatic, b text, c byte, d numeric.
 */
public enum be_2 {
    a, b, c, d
}
