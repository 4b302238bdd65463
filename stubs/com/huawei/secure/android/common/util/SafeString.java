package com.huawei.secure.android.common.util;

/**
 * Stand-in for the Huawei secure-android SafeString helper (not served): String operations that
 * answer a fallback instead of throwing on bad arguments.
 */
public final class SafeString {
    private SafeString() {
    }

    public static String replace(String text, CharSequence target, CharSequence replacement) {
        if (text == null || target == null || replacement == null) {
            return text;
        }
        try {
            return text.replace(target, replacement);
        } catch (RuntimeException e) {
            return text;
        }
    }

    public static String substring(String text, int beginIndex, int endIndex) {
        if (text == null || beginIndex < 0 || endIndex > text.length() || beginIndex > endIndex) {
            return "";
        }
        return text.substring(beginIndex, endIndex);
    }
}
