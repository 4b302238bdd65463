package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.ResultPoint;

/**
 * Decoder extras that correct the points of a symbol, as a mirrored QR code needs.
 */
public interface ResultPointsAware {
    void setResultPoints(ResultPoint[] points);
}
