package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.p.bb;

/**
 * An encoded 2D symbol: its modules.
 */
public final class MatrixEncoder {
    private final bb matrix;

    MatrixEncoder(bb matrix) {
        this.matrix = matrix;
    }

    public bb getMatrix() {
        return matrix;
    }
}
