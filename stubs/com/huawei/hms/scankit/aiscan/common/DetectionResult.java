// Stand-in for com.huawei.hms.scankit.aiscan.common.DetectionResult (scan kit core, not served): where a detector found a symbol: its sampled modules, its corner points and its finder points.
package com.huawei.hms.scankit.aiscan.common;

import com.huawei.hms.scankit.p.bb;

public class DetectionResult {
    private final bb bits;
    private final ResultPoint[] points;
    private final ResultPoint[] finderPoints;
    private final int size;

    public DetectionResult(bb bits, ResultPoint[] points, ResultPoint[] finderPoints, int size) {
        this.bits = bits;
        this.points = points;
        this.finderPoints = finderPoints;
        this.size = size;
    }

    public bb getBits() {
        return bits;
    }

    public ResultPoint[] getPoints() {
        return points;
    }

    public ResultPoint[] getFinderPoints() {
        return finderPoints;
    }

    public int getSize() {
        return size;
    }
}
