package com.huawei.hms.scankit.p;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;

/**
 * Places the codewords of a Data Matrix symbol in its data region, handing on to zxing's
 * DefaultPlacement.
 */
final class Ed extends DefaultPlacement {
    Ed(String codewords, int numcols, int numrows) {
        super(codewords, numcols, numrows);
    }

    public void a() {
        place();
    }

    public boolean a(int col, int row) {
        return getBit(col, row);
    }
}
