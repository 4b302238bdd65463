// Stand-in for com.huawei.hms.scankit.aiscan.common.NotFoundException (scan kit core, not served): no barcode was found.
package com.huawei.hms.scankit.aiscan.common;

public final class NotFoundException extends ScanException {
    private static final NotFoundException INSTANCE = new NotFoundException();

    private NotFoundException() {
        super("NotFoundException");
    }

    private NotFoundException(String message) {
        super(message);
    }

    public static NotFoundException getInstance() {
        return INSTANCE;
    }

    public static NotFoundException create(String message) {
        return new NotFoundException(message);
    }
}
