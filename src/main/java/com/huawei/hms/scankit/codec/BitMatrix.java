package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.ResultPoint;

/**
 * The bounding box of a PDF417 symbol (not a bit matrix): its four corners, a missing side taken
 * from the image edge, and the rows it spans.
 */
public final class BitMatrix {
    private final ResultPoint leftTop;

    private final ResultPoint leftBottom;

    private final ResultPoint rightTop;

    private final ResultPoint rightBottom;

    public BitMatrix(int imageWidth, ResultPoint leftTop, ResultPoint leftBottom, ResultPoint rightTop,
            ResultPoint rightBottom) {
        this.leftTop = leftTop != null ? leftTop : new ResultPoint(0, rightTop.getY());
        this.leftBottom = leftBottom != null ? leftBottom : new ResultPoint(0, rightBottom.getY());
        this.rightTop = rightTop != null ? rightTop : new ResultPoint(imageWidth - 1, leftTop.getY());
        this.rightBottom = rightBottom != null ? rightBottom : new ResultPoint(imageWidth - 1, leftBottom.getY());
    }

    public ResultPoint getLeftTop() {
        return leftTop;
    }

    public ResultPoint getLeftBottom() {
        return leftBottom;
    }

    public ResultPoint getRightTop() {
        return rightTop;
    }

    public ResultPoint getRightBottom() {
        return rightBottom;
    }

    public int getMinY() {
        return (int) Math.min(leftTop.getY(), rightTop.getY());
    }

    public int getMaxY() {
        return (int) Math.max(leftBottom.getY(), rightBottom.getY());
    }
}
