package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.codec.CacheHolder;
import com.huawei.hms.scankit.codec.ScanOptions;

import java.util.Map;

/**
 * Static accessors for entries looked up by slot id and key; each returns a default when no entry exists.
 */
public abstract class c {
    /**
     * Does nothing when no entry is found.
     */
    public static void a(String slotId, String key, long timestamp) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            scanOptions.setTimestamp(timestamp);
        }
    }

    /**
     * Defaults to false when no entry is found.
     */
    public static boolean a(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.isAutoRetry();
        }

        return false;
    }

    /**
     * Defaults to true when no entry is found.
     */
    public static boolean b(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.isVerbose();
        }

        return true;
    }

    /**
     * Returns null when no entry is found.
     */
    public static Map<String, String> c(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getExtras();
        }
        return null;
    }

    public static String d(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getToken();
        }
        return StringDecrypter.decrypt("}x");
    }

    /**
     * Defaults to 0 when no entry is found.
     */
    public static long e(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getTimestamp();
        }

        return 0;
    }

    /**
     * Returns null when the slot or entry is missing. One key is mapped onto two fallback keys,
     * tried in order. Other keys are looked up as given.
     */
    public static ScanOptions f(String slotId, String key) {
        ScanOptions scanOptions = null;
        F dataSlots = CacheHolder.getInstance().get(slotId);
        if (dataSlots != null) {
            if (StringDecrypter.decrypt("uy{{").equals(key)) {
                scanOptions = dataSlots.a(StringDecrypter.decrypt("uy{u"));
                if (scanOptions == null) {
                    scanOptions = dataSlots.a(StringDecrypter.decrypt("uxr|"));
                }
            } else {
                scanOptions = dataSlots.a(key);
            }
        }

        return scanOptions;
    }

    public static String g(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getDeviceId();
        }
        return StringDecrypter.decrypt("}x");
    }

    public static String h(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getTheme();
        }
        return StringDecrypter.decrypt("}x");
    }

    public static String i(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getLocale();
        }
        return StringDecrypter.decrypt("}x");
    }

    public static String j(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getCountryCode();
        }
        return StringDecrypter.decrypt("}x");
    }

    public static String k(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getAppId();
        }
        return StringDecrypter.decrypt("}x");
    }

    public static String l(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getRegion();
        }

        return StringDecrypter.decrypt("}x");
    }

    /**
     * Defaults to 7 when no entry is found.
     */
    public static int m(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getTimeout();
        }

        return 7;
    }

    /**
     * Defaults to 10 when no entry is found.
     */
    public static int n(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getRetryCount();
        }

        return 10;
    }

    /**
     * Defaults to true when no entry is found.
     */
    public static boolean o(String slotId, String key) {
        ScanOptions scanOptions = f(slotId, key);
        if (scanOptions != null) {
            return scanOptions.isCacheEnabled();
        }

        return true;
    }
}
