// Stand-in for com.huawei.hms.framework.common.StringUtils (HMS network framework, not served):
// UTF-8 conversions and the masking of exception messages before they are logged.
package com.huawei.hms.framework.common;

import java.nio.charset.StandardCharsets;

public final class StringUtils {
    private StringUtils() {}

    public static String byte2Str(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] getBytes(String str) {
        return str == null ? new byte[0] : str.getBytes(StandardCharsets.UTF_8);
    }

    /** Keeps the first and last quarter of a message and masks the digits and letters between. */
    public static String anonymizeMessage(String message) {
        if (message == null || message.length() < 4) {
            return message;
        }
        int keep = message.length() / 4;
        StringBuilder sb = new StringBuilder(message);
        for (int i = keep; i < message.length() - keep; i++) {
            if (Character.isLetterOrDigit(sb.charAt(i))) {
                sb.setCharAt(i, '*');
            }
        }
        return sb.toString();
    }
}
