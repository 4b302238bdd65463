package com.huawei.hms.scankit.p;

/**
 * The 144x144 Data Matrix symbol, whose ten Reed-Solomon blocks are not all the same size.
 */
final class DataMatrixSymbol144 extends DataMatrixSymbolInfo {
    DataMatrixSymbol144() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int getInterleavedBlockCount() {
        return 10;
    }

    @Override
    public int getDataLengthForInterleavedBlock(int index) {
        return index <= 8 ? 156 : 155;
    }
}
