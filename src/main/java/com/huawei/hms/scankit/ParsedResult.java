package com.huawei.hms.scankit;

/**
 * The typed details a parser read from a barcode's text (a contact, an email, a Wi-Fi network
 * ...), carried by the HmsScan it builds.
 */
public class ParsedResult {
    private final Object detail;

    public ParsedResult(Object detail) {
        this.detail = detail;
    }

    public Object getDetail() {
        return detail;
    }
}
