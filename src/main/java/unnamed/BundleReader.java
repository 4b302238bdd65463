package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Null-safe access to a Bundle that may be missing or hold values of another type: reads then give
 * the default instead of throwing.
 */
public class BundleReader {
    public final Bundle bundle;

    public BundleReader(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public boolean containsKey(String key) {
        try {
            return bundle.containsKey(key);
        } catch (RuntimeException e) {
            AppLog.error("BundleReader", "containsKey: " + e.getClass().getSimpleName());
            return false;
        }
    }

    public int getInt(String key) {
        try {
            return bundle.getInt(key);
        } catch (RuntimeException e) {
            AppLog.error("BundleReader", "getInt: " + e.getClass().getSimpleName());
            return 0;
        }
    }

    public long getLong(String key) {
        try {
            return bundle.getLong(key);
        } catch (RuntimeException e) {
            AppLog.error("BundleReader", "getLong: " + e.getClass().getSimpleName());
            return 0L;
        }
    }

    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (RuntimeException e) {
            AppLog.error("BundleReader", "getString: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public <T extends Parcelable> T getParcelable(String key) {
        try {
            return bundle.getParcelable(key);
        } catch (RuntimeException e) {
            AppLog.error("BundleReader", "getParcelable: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public BundleReader putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Bundle toBundle() {
        return bundle;
    }
}
