package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.ResultPoint;
import com.huawei.hms.scankit.p.bb;

import java.util.List;

/**
 * The PDF417 symbols Detector found: the image bits and, per symbol, its eight corner and
 * row-indicator points (null where a side was not found).
 */
public final class DetectionResult2 {
    private final bb bits;

    private final List<ResultPoint[]> points;

    public DetectionResult2(bb bits, List<ResultPoint[]> points) {
        this.bits = bits;
        this.points = points;
    }

    public bb getBits() {
        return bits;
    }

    public List<ResultPoint[]> getPoints() {
        return points;
    }
}
