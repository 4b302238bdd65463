// Stand-in for com.huawei.hms.scankit.aiscan.common.ScanException (scan kit core, not served): the base of the decoding failures; each kind is thrown from a shared instance, as the readers try and fail often.
package com.huawei.hms.scankit.aiscan.common;

public class ScanException extends Exception {
    private static final ScanException INSTANCE = new ScanException("scan failed");

    public ScanException(String message) {
        super(message, null, false, false);
    }

    public static ScanException create() {
        return INSTANCE;
    }

    public static ScanException getInstance() {
        return INSTANCE;
    }
}
