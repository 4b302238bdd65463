/*
 * Stores and reads IBinder values in a Bundle by key; the outer static methods delegate to the
 * nested BinderAccess class, which calls the Bundle methods.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinderUtil {
    public static class BinderAccess {
        public static IBinder get(Bundle bundle, String key) {
            // Null when the key has no binder mapping.
            return bundle.getBinder(key);
        }

        public static void put(Bundle bundle, String key, IBinder binder) {
            bundle.putBinder(key, binder);
        }
    }

    public static IBinder getBinder(Bundle bundle, String key) {
        return BinderAccess.get(bundle, key);
    }

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        BinderAccess.put(bundle, key, binder);
    }
}
