package com.huawei.hms.commonkit.config;

/**
 * Stand-in for the Huawei common kit's configuration (not served): a value is the Java system
 * property of the same name, so a run or a test sets it with -Dname=value or System.setProperty.
 */
public final class Config {
    private Config() {
    }

    public static String getString(String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        return System.getProperty(key, defaultValue);
    }
}
