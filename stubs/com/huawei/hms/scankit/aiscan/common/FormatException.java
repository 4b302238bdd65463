// Stand-in for com.huawei.hms.scankit.aiscan.common.FormatException (scan kit core, not served): the barcode's format rules are broken.
package com.huawei.hms.scankit.aiscan.common;

public final class FormatException extends ScanException {
    private static final FormatException INSTANCE = new FormatException();

    private FormatException() {
        super("FormatException");
    }

    private FormatException(String message) {
        super(message);
    }

    public static FormatException getInstance() {
        return INSTANCE;
    }

    public static FormatException create(String message) {
        return new FormatException(message);
    }
}
