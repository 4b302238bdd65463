package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.FormatException;

/**
 * A Data Matrix symbol size (ECC 200): the symbol and data region sizes and its codewords, handing
 * on to zxing's table of versions.
 */
public final class Version {
    private final com.google.zxing.datamatrix.decoder.Version version;

    private Version(com.google.zxing.datamatrix.decoder.Version version) {
        this.version = version;
    }

    /** The version of a symbol of numRows x numColumns modules; FormatException for no such size. */
    public static Version forDimensions(int numRows, int numColumns) throws FormatException {
        try {
            return new Version(com.google.zxing.datamatrix.decoder.Version.getVersionForDimensions(numRows, numColumns));
        } catch (com.google.zxing.FormatException e) {
            throw FormatException.getInstance();
        }
    }

    public int getTotalHeight() {
        return version.getSymbolSizeRows();
    }

    public int getTotalWidth() {
        return version.getSymbolSizeColumns();
    }

    public int getRegionHeight() {
        return version.getDataRegionSizeRows();
    }

    public int getRegionWidth() {
        return version.getDataRegionSizeColumns();
    }

    public int getTotalCodewords() {
        return version.getTotalCodewords();
    }
}
