package unnamed;

import android.os.Bundle;

/** Reads values that may be missing from bundles. */
public final class BundleableUtil {
    private BundleableUtil() {
    }

    /** The value of the bundle, or defaultValue when there is no bundle. */
    public static <T> T fromNullableBundle(Bundleable.Creator<T> creator, Bundle bundle, T defaultValue) {
        return bundle == null ? defaultValue : creator.fromBundle(bundle);
    }
}
