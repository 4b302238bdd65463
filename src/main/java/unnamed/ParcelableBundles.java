package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/** Static utility methods for putting/getting {@link VersionedParcelable}s in/out of a {@link Bundle}. */
public class ParcelableBundles {

    /** Casts a {@link Parcelable} to a {@code T extends VersionedParcelable}. */
    @SuppressWarnings("unchecked")
    public static <T extends VersionedParcelable> T unwrap(Parcelable p) {
        // Only a ParcelImpl carries a VersionedParcelable. Any other Parcelable, including null, throws
        // here.
        if (!(p instanceof ParcelImpl)) {
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rrty"));
        }
        return (T) ((ParcelImpl) p).getVersionedParcel();
    }

    /**
     * Returns the {@code T extends VersionedParcelable} associated with the key, or {@code null} if
     * no mapping of the desired type exists for the given key or a {@code null} value is explicitly
     * associated with the key.
     *
     * @param bundle The bundle in which the key-value pair is set.
     * @param key The key.
     * @return The {@code T extends VersionedParcelable} value associated with the key, or {@code
     *     null} if none exists.
     */
    public static <T extends VersionedParcelable> T getParcelableValue(Bundle bundle, String key) {
        // Any RuntimeException while reading yields null instead of propagating. This covers a
        // value that is not a Bundle and an unwrap of a foreign Parcelable.
        try {
            Bundle valueBundle = bundle.getParcelable(key);
            if (valueBundle == null) {
                return null;
            }
            // The inner bundle gets this class's loader so the wrapped ParcelImpl can be
            // unparcelled.
            valueBundle.setClassLoader(ParcelableBundles.class.getClassLoader());
            Parcelable p = valueBundle.getParcelable(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("zxq"));
            return unwrap(p);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Inserts the {@code T extends VersionedParcelable} value into the mapping of the underlying
     * {@link Bundle}, replacing any existing value for the given key.
     *
     * <p>If value is {@code null}, nothing is inserted.
     *
     * @param bundle The bundle to insert the value into.
     * @param key The key.
     * @param value The {@code T extends VersionedParcelable} value.
     */
    public static void putParcelableValue(
            Bundle bundle, String key, VersionedParcelable value) {
        if (value == null) {
            return;
        }
        // The value is nested in its own bundle under a fixed inner key, the same one
        // getParcelableValue reads back.
        Bundle valueBundle = new Bundle();
        Parcelable parcelable = wrap(value);
        valueBundle.putParcelable(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("zxq"), parcelable);
        bundle.putParcelable(key, valueBundle);
    }

    /** Wraps a {@link VersionedParcelable} to a {@link ParcelImpl}. */
    public static Parcelable wrap(VersionedParcelable parcel) {
        return new ParcelImpl(parcel);
    }
}
