/*
 * Compares Android bundles entry by entry, hashes several values at once, and builds
 * "SimpleName{...}" text for toString methods from name and value pairs kept in the order they
 * were added.
 */
package unnamed;

import android.os.Bundle;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class BundleUtils {
    public static boolean bundlesEqual(Bundle bundle, Bundle bundle2) {
        boolean z;
        // Two nulls count as equal; a null against a bundle does not.
        if (bundle == null || bundle2 == null) {
            if (bundle == bundle2) {
                z = true;
            } else {
                z = false;
            }
            return z;
        } else if (bundle.size() != bundle2.size()) {
            return false;
        } else {
            Set<String> keys = bundle.keySet();
            if (!keys.containsAll(bundle2.keySet())) {
                return false;
            }
            for (String str : keys) {
                // Values use equals, so arrays, or nested bundles with the same content, are
                // unequal unless they are the same object.
                if (!objectsEqual(bundle.get(str), bundle2.get(str))) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean objectsEqual(Object obj, Object obj2) {
        // Same reference, including both null, gives true; a null first argument against a
        // non-null second gives false without calling equals.
        return (obj == obj2 || (obj != null && obj.equals(obj2))) ? true : false;
    }

    public static int hashAll(Object... objArr) {
        // Order matters: the same values in another order usually hash differently.
        return Arrays.hashCode(objArr);
    }

    public static ObjectDescriptionBuilder newBuilder(Object obj) {
        return new ObjectDescriptionBuilder(obj, null);
    }

    public static final class ObjectDescriptionBuilder {
        public final List entries;
        public final Object object;

        public ObjectDescriptionBuilder(Object obj, AccessMarker marker) {
            LooperAwarePreconditions.requireNonNull(obj);
            this.object = obj;
            this.entries = new ArrayList();
        }

        /**
         * The value goes through String.valueOf, so a null value is written as "null".
         */
        public ObjectDescriptionBuilder add(String str, Object obj) {
            List list = this.entries;
            LooperAwarePreconditions.requireNonNull(str);
            String valueOf = String.valueOf(obj);
            list.add(str + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{}") + valueOf);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.object.getClass().getSimpleName());
            sb.append('{');
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                sb.append((String) this.entries.get(i));
                // The separator goes only between entries, so one entry gives "Name{entry}" and
                // none gives "Name{}".
                if (i < size - 1) {
                    sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x}"));
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
