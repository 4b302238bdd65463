/*
 * Saved view state that carries a map from string keys to Bundles alongside its parent state.
 * writeToParcel flattens the map into a count, a key array and a typed Bundle array. The Parcel
 * constructor reads those back in the same order and rebuilds the map pair by pair.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class BundleMapSavedState extends AbsSavedState {
    /**
     * The class-loader variant hands its loader to the parent state, and the plain variant passes
     * null.
     */
    public static final Parcelable.Creator<BundleMapSavedState> CREATOR = new Parcelable.ClassLoaderCreator<BundleMapSavedState>() {
        @Override
        public BundleMapSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new BundleMapSavedState(parcel, classLoader);
        }

        @Override
        public BundleMapSavedState createFromParcel(Parcel parcel) {
            return new BundleMapSavedState(parcel, null);
        }

        @Override
        public BundleMapSavedState[] newArray(int size) {
            return new BundleMapSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> bundleMap;

    public BundleMapSavedState(Parcelable superState) {
        super(superState);
        this.bundleMap = new SimpleArrayMap<>();
    }

    @Override
    public String toString() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rq|s") + Integer.toHexString(System.identityHashCode(this)) + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rq|r") + this.bundleMap + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{w{");
    }

    /**
     * The write order is parent state, count, keys, then values, and the reading constructor must
     * consume them in exactly that order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int size = this.bundleMap.size();
        out.writeInt(size);
        String[] keysArray = new String[size];
        Bundle[] valuesArray = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keysArray[i] = this.bundleMap.keyAt(i);
            valuesArray[i] = this.bundleMap.valueAt(i);
        }
        out.writeStringArray(keysArray);
        out.writeTypedArray(valuesArray, 0);
    }

    public BundleMapSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        int size = in.readInt();
        // Both arrays are sized from the stored count before reading, because readStringArray and
        // readTypedArray fill arrays that already exist.
        String[] keysArray = new String[size];
        in.readStringArray(keysArray);
        Bundle[] valuesArray = new Bundle[size];
        in.readTypedArray(valuesArray, Bundle.CREATOR);
        this.bundleMap = new SimpleArrayMap<>(size);
        // Keys and values at the same index form one entry. If a key appears twice, put keeps the
        // later Bundle.
        for (int i = 0; i < size; i++) {
            this.bundleMap.put(keysArray[i], valuesArray[i]);
        }
    }
}
