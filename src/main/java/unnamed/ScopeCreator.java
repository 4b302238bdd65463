package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field 1 is the int and field 2 the string, and other ids are skipped. A missing int
        // stays 0 and a missing string stays null.
        int a = ParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < a) {
            int r = ParcelReader.readHeader(parcel);
            int j = ParcelReader.getFieldId(r);
            if (j != 1) {
                if (j != 2) {
                    ParcelReader.skipUnknownField(parcel, r);
                } else {
                    str = ParcelReader.createString(parcel, r);
                }
            } else {
                i = ParcelReader.readInt(parcel, r);
            }
        }
        // Checks that reading stopped exactly at the payload end.
        ParcelReader.ensureAtEnd(parcel, a);
        return new Scope(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
