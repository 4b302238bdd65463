// Stand-in for com.huawei.hms.support.log.common.Base64 (HMS base SDK, not served): standard
// Base64, handing on to java.util.Base64; bad input throws IllegalArgumentException.
package com.huawei.hms.support.log.common;

public final class Base64 {
    private Base64() {}

    public static byte[] decode(String str) {
        return java.util.Base64.getDecoder().decode(str.replaceAll("\\s", ""));
    }
}
