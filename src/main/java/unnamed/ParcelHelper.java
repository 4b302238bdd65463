package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes binder call arguments the way the receiving stub reads them: a parcelable as a presence
 * marker (1, or 0 for null) followed by its fields, a boolean as an int.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
