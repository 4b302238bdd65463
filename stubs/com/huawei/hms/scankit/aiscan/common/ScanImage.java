// Stand-in for com.huawei.hms.scankit.aiscan.common.ScanImage (scan kit core, not served): the size of a camera frame.
package com.huawei.hms.scankit.aiscan.common;

public interface ScanImage {
    int getWidth();

    int getHeight();
}
