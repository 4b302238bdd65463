// Stand-in for com.huawei.hms.scankit.aiscan.common.ResultPointCallback (scan kit core, not served): told of each point a reader finds.
package com.huawei.hms.scankit.aiscan.common;

public interface ResultPointCallback {
    void onPointFound(ResultPoint point);
}
