// Stand-in for com.huawei.hms.framework.common.SystemPropUtils (HMS network framework, not
// served): reads an Android system property through android.os.SystemProperties.
package com.huawei.hms.framework.common;

import java.lang.reflect.Method;

public final class SystemPropUtils {
    private SystemPropUtils() {}

    /**
     * The value of the property key read through the class named className with its method
     * methodName(String, String), or def when the class, method or value is not there.
     */
    public static String getProperty(String methodName, String key, String className, String def) {
        try {
            Method m = Class.forName(className).getMethod(methodName, String.class, String.class);
            Object value = m.invoke(null, key, def);
            return value == null ? def : value.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Logger.w("SystemPropUtils", "getProperty failed: " + key);
            return def;
        }
    }
}
