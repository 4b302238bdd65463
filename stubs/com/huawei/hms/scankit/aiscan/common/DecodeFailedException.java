// Stand-in for com.huawei.hms.scankit.aiscan.common.DecodeFailedException (scan kit core, not served): decoding failed.
package com.huawei.hms.scankit.aiscan.common;

public final class DecodeFailedException extends ScanException {
    private static final DecodeFailedException INSTANCE = new DecodeFailedException();

    private DecodeFailedException() {
        super("DecodeFailedException");
    }

    private DecodeFailedException(String message) {
        super(message);
    }

    public static DecodeFailedException getInstance() {
        return INSTANCE;
    }

    public static DecodeFailedException create(String message) {
        return new DecodeFailedException(message);
    }
}
