package unnamed;

import android.os.Bundle;

import com.telnenor.security.StringDecrypter;

/**
 * Checks the keys of a conditional user property bundle: a key present must hold a value of the
 * expected type, and a missing key gets its default.
 */
public final class BundleValidator {
    private BundleValidator() {
    }

    /** Throws IllegalStateException when the key holds a value of another type. */
    public static Object ensureKey(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value != null && !type.isInstance(value)) {
            throw new IllegalStateException(key);
        }
        if (value == null && defaultValue != null) {
            put(bundle, key, defaultValue);
            return defaultValue;
        }
        return value;
    }

    /** Stores the property's value under the value key the controller checks. */
    public static void setValue(Bundle bundle, Object value) {
        put(bundle, StringDecrypter.decrypt("x\u007fu"), value);
    }

    private static void put(Bundle bundle, String key, Object value) {
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value != null) {
            throw new IllegalArgumentException(key);
        }
    }
}
