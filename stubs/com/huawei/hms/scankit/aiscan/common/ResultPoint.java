// Stand-in for com.huawei.hms.scankit.aiscan.common.ResultPoint (scan kit core, not served): a point of interest in the image, such as a finder pattern centre.
package com.huawei.hms.scankit.aiscan.common;

public class ResultPoint {
    private final float x;
    private final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
