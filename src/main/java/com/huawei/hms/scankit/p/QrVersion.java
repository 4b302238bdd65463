package com.huawei.hms.scankit.p;

/**
 * A QR code version, 1 to 40: the symbol is 17 + 4 x version modules on a side.
 */
public final class QrVersion {
    private final int versionNumber;

    public QrVersion(int versionNumber) {
        if (versionNumber < 1 || versionNumber > 40) {
            throw new IllegalArgumentException("version " + versionNumber);
        }
        this.versionNumber = versionNumber;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public int getDimensionForVersion() {
        return 17 + 4 * versionNumber;
    }
}
