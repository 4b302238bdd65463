/*
 * Reads system properties by reflection and caches a few device values in volatile static fields.
 * getSystemProperty invokes a reflected static two-argument method with the key and default, and
 * falls back to the default on any exception or non-String result. When the outcome still equals
 * the default, it retries with an alternate key taken from a lazily built override map. The
 * getters check their cache first and store whatever getSystemProperty returns.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

import java.util.HashMap;
import java.util.Map;

public class SystemProperties {
    public static volatile String cachedModel;
    public static volatile String cachedBrand;
    public static volatile String cachedManufacturer;
    public static volatile String cachedDisplayVersion;
    public static volatile String cachedHardware;
    public static volatile String cachedDeviceId;

    public static Map<String, String> overrides;

    public static String getSystemProperty(final String key, final String defaultValue) {
        String value;
        try {
            Class<?> c = ReflectionUtils.classForName(StringDecrypter.decrypt("}\u007fp"));
            String methodName = StringDecrypter.decrypt("}\u007fq");
            // The target is static, so null is passed as the receiver; the call returns the
            // property value or the given default.
            Object result = ReflectionUtils.invokeMethod(null,
                    ReflectionUtils.getMethod(c, methodName, String.class, String.class), key, defaultValue);
            if (result instanceof String) {
                value = (String) result;
            } else {
                value = defaultValue;
            }
        } catch (final Exception e) {
            AppLog.error(StringDecrypter.decrypt("}\u007fv"), StringDecrypter.decrypt("}\u007fw"));
            value = defaultValue;
        }

        // A result equal to the default is treated as unset, so a mapped key is tried; its own
        // lookup may chain to a further mapping, and if none is found the default is returned.
        if (TextUtils.equals(value, defaultValue)) {
            String mappedKey = getMappedKey(key);
            if (!TextUtils.isEmpty(mappedKey)) {
                return getSystemProperty(mappedKey, defaultValue);
            }
        }
        return value;
    }

    public static String getBrand() {
        // An empty cached value counts as missing, so an empty property result is fetched again on
        // every call instead of being cached.
        if (!TextUtils.isEmpty(cachedBrand)) {
            return cachedBrand;
        }
        String key = StringDecrypter.decrypt("}\u007f{");
        String defaultValue = StringDecrypter.decrypt("}\u007fu");
        cachedBrand = getSystemProperty(key, defaultValue);
        return cachedBrand;
    }

    public static String getManufacturer() {
        if (!TextUtils.isEmpty(cachedManufacturer)) {
            return cachedManufacturer;
        }
        String key = StringDecrypter.decrypt("}\u007ft");
        String defaultValue = StringDecrypter.decrypt("}\u007fu");
        cachedManufacturer = getSystemProperty(key, defaultValue);
        return cachedManufacturer;
    }

    public static String getModel() {
        if (!TextUtils.isEmpty(cachedModel)) {
            return cachedModel;
        }
        String key = StringDecrypter.decrypt("}\u007fz");
        String defaultValue = StringDecrypter.decrypt("}x");
        cachedModel = getSystemProperty(key, defaultValue);
        return cachedModel;
    }

    public static String getDisplayVersion() {
        if (!TextUtils.isEmpty(cachedDisplayVersion)) {
            return cachedDisplayVersion;
        }
        String defaultValue = StringDecrypter.decrypt("}\u007fu");
        final String[] values = {getSystemProperty(StringDecrypter.decrypt("}~p"), defaultValue),
                getSystemProperty(StringDecrypter.decrypt("}~q"), defaultValue),
                getSystemProperty(StringDecrypter.decrypt("}~v"), defaultValue)};
        // Build.DISPLAY is kept when all three properties return the default; otherwise the first
        // one that differs replaces it, checked in array order.
        cachedDisplayVersion = Build.DISPLAY;
        // the first value that differs from the default wins
        for (int i = 0; i < values.length; ++i) {
            String value = values[i];
            if (!defaultValue.equals(value)) {
                cachedDisplayVersion = value;
                break;
            }
        }
        return cachedDisplayVersion;
    }

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        String key = StringDecrypter.decrypt("}~r");
        String defaultValue = StringDecrypter.decrypt("}x");
        cachedDeviceId = getSystemProperty(key, defaultValue);
        return cachedDeviceId;
    }

    public static String getHardware() {
        if (!TextUtils.isEmpty(cachedHardware)) {
            return cachedHardware;
        }
        String key = StringDecrypter.decrypt("}~s");
        String defaultValue = StringDecrypter.decrypt("}x");
        cachedHardware = getSystemProperty(key, defaultValue);
        return cachedHardware;
    }

    public static String getProperty(String key, final String defaultValue) {
        return getSystemProperty(key, defaultValue);
    }

    public static synchronized String getMappedKey(final String key) {
        // getMappedKey is synchronized, so the lazy creation of the map below runs under the class
        // lock for concurrent callers.
        if (overrides == null) {
            initOverrides();
        }

        return overrides.get(key);
    }

    /**
     * Fills the fixed table of four keys to alternate keys; assigning the field replaces any
     * earlier map.
     */
    public static void initOverrides(){
        overrides = new HashMap<>(4);
        overrides.put(StringDecrypter.decrypt("}~w"), StringDecrypter.decrypt("}~t"));
        overrides.put(StringDecrypter.decrypt("}~u"), StringDecrypter.decrypt("}~z"));
        overrides.put(StringDecrypter.decrypt("}\u007f{"), StringDecrypter.decrypt("}~{"));
        overrides.put(StringDecrypter.decrypt("}}r"), StringDecrypter.decrypt("}}s"));
    }
}
