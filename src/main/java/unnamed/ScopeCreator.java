/*
 * Parcelable creator that rebuilds a Scope from a SafeParcel-encoded object by reading fields
 * until the end position given by the object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int a = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        // Fields may come in any order. Id 1 is read as an int and id 2 as the string, and any
        // other id is skipped, so extra fields do not break parsing; without field 2, str stays
        // null.
        while (parcel.dataPosition() < a) {
            int r = SafeParcelReader.readHeader(parcel);
            int j = SafeParcelReader.getFieldId(r);
            if (j != 1) {
                if (j != 2) {
                    SafeParcelReader.skipUnknownField(parcel, r);
                } else {
                    str = SafeParcelReader.createString(parcel, r);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, r);
            }
        }
        // Throws if reading did not stop exactly at the end position a.
        SafeParcelReader.ensureAtEnd(parcel, a);
        // The version in field 1 is read but not kept.
        return new Scope(str);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every element null.
        return new Scope[i];
    }
}
