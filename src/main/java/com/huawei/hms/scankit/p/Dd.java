package com.huawei.hms.scankit.p;

/**
 * The 144x144 Data Matrix symbol, whose ten Reed-Solomon blocks are not all the same size.
 */
final class Dd extends Kd {
    Dd() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int c() {
        return 10;
    }

    @Override
    public int a(int index) {
        return index <= 8 ? 156 : 155;
    }
}
