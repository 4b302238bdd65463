// Stand-in for com.huawei.hms.scankit.aiscan.common.ReaderException (scan kit core, not served): a reader found no barcode it can read.
package com.huawei.hms.scankit.aiscan.common;

public final class ReaderException extends ScanException {
    private static final ReaderException INSTANCE = new ReaderException();

    private ReaderException() {
        super("ReaderException");
    }

    private ReaderException(String message) {
        super(message);
    }

    public static ReaderException getInstance() {
        return INSTANCE;
    }

    public static ReaderException create(String message) {
        return new ReaderException(message);
    }
}
