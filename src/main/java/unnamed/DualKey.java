/*
 * Pairs an ApiKey with a Feature as a value object. equals and hashCode both use just these two
 * fields, so instances with equal parts match as map keys, and toString labels both.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ApiKey;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class DualKey {
    public final ApiKey<?> key;
    public final Feature value;

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test alone rejects null and other classes.
        if (obj == null || !(obj instanceof DualKey)) {
            return false;
        }
        DualKey dualKey = (DualKey) obj;
        // Both parts must match; no other state is compared.
        return BundleUtils.objectsEqual(this.key, dualKey.key) && BundleUtils.objectsEqual(this.value, dualKey.value);
    }

    public DualKey(ApiKey<?> key, Feature feature, DualKeyToken token) {
        this.key = key;
        this.value = feature;
    }

    public static Feature getValue(DualKey dualKey) {
        return dualKey.value;
    }

    public static ApiKey getKey(DualKey dualKey) {
        return dualKey.key;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal instances get equal hashes.
        return BundleUtils.hashAll(this.key, this.value);
    }

    @Override
    public final String toString() {
        BundleUtils.ObjectDescriptionBuilder newBuilder = BundleUtils.newBuilder(this);
        Object obj = this.key;
        BundleUtils.ObjectDescriptionBuilder add = newBuilder.add(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft{"), obj);
        obj = this.value;
        return add.add(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|wur"), obj).toString();
    }
}
