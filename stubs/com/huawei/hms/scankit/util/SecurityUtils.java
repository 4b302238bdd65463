// Stand-in for com.huawei.hms.scankit.util.SecurityUtils (scan kit, not served): bounds checks.
package com.huawei.hms.scankit.util;

public final class SecurityUtils {
    private SecurityUtils() {}

    public static boolean isValidIndex(byte[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }

    public static boolean isValidIndex(int[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }

    public static boolean isValidIndex(Object[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }
}
