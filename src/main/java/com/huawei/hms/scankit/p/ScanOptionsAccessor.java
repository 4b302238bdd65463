package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.codec.CacheHolder;
import com.huawei.hms.scankit.codec.ScanOptions;

import java.util.Map;

/**
 * Static accessors for entries looked up by slot id and key; each returns a default when no entry exists.
 */
public abstract class ScanOptionsAccessor {
    /**
     * Does nothing when no entry is found.
     */
    public static void setTimestamp(String slotId, String key, long timestamp) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            scanOptions.setTimestamp(timestamp);
        }
    }

    /**
     * Defaults to false when no entry is found.
     */
    public static boolean isAutoRetry(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.isAutoRetry();
        }

        return false;
    }

    /**
     * Defaults to true when no entry is found.
     */
    public static boolean isVerbose(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.isVerbose();
        }

        return true;
    }

    /**
     * Returns null when no entry is found.
     */
    public static Map<String, String> getExtras(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getExtras();
        }
        return null;
    }

    public static String getToken(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getToken();
        }
        return StringDecrypter.decrypt("}x");
    }

    /**
     * Defaults to 0 when no entry is found.
     */
    public static long getTimestamp(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getTimestamp();
        }

        return 0;
    }

    /**
     * Returns null when the slot or entry is missing. One key is mapped onto two fallback keys,
     * tried in order. Other keys are looked up as given.
     */
    public static ScanOptions getScanOptions(String slotId, String key) {
        ScanOptions scanOptions = null;
        ScanOptionsSlots dataSlots = CacheHolder.getInstance().get(slotId);
        if (dataSlots != null) {
            if (StringDecrypter.decrypt("uy{{").equals(key)) {
                scanOptions = dataSlots.getOptions(StringDecrypter.decrypt("uy{u"));
                if (scanOptions == null) {
                    scanOptions = dataSlots.getOptions(StringDecrypter.decrypt("uxr|"));
                }
            } else {
                scanOptions = dataSlots.getOptions(key);
            }
        }

        return scanOptions;
    }

    public static String getDeviceId(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getDeviceId();
        }
        return StringDecrypter.decrypt("}x");
    }

    public static String getTheme(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getTheme();
        }
        return StringDecrypter.decrypt("}x");
    }

    public static String getLocale(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getLocale();
        }
        return StringDecrypter.decrypt("}x");
    }

    public static String getCountryCode(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getCountryCode();
        }
        return StringDecrypter.decrypt("}x");
    }

    public static String getAppId(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getAppId();
        }
        return StringDecrypter.decrypt("}x");
    }

    public static String getRegion(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getRegion();
        }

        return StringDecrypter.decrypt("}x");
    }

    /**
     * Defaults to 7 when no entry is found.
     */
    public static int getTimeout(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getTimeout();
        }

        return 7;
    }

    /**
     * Defaults to 10 when no entry is found.
     */
    public static int getRetryCount(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.getRetryCount();
        }

        return 10;
    }

    /**
     * Defaults to true when no entry is found.
     */
    public static boolean isCacheEnabled(String slotId, String key) {
        ScanOptions scanOptions = getScanOptions(slotId, key);
        if (scanOptions != null) {
            return scanOptions.isCacheEnabled();
        }

        return true;
    }
}
