// Stand-in for com.huawei.hms.scankit.aiscan.common.DecodeException (scan kit core, not served): the barcode's data could not be decoded.
package com.huawei.hms.scankit.aiscan.common;

public final class DecodeException extends ScanException {
    private static final DecodeException INSTANCE = new DecodeException();

    private DecodeException() {
        super("DecodeException");
    }

    private DecodeException(String message) {
        super(message);
    }

    public static DecodeException getInstance() {
        return INSTANCE;
    }

    public static DecodeException create(String message) {
        return new DecodeException(message);
    }
}
