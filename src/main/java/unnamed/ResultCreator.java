/*
 * Rebuilds a ResultData from a Parcel in SafeParcelable format, reading field ids 1 and 2 as ints
 * and id 3 as a Bundle. It also creates typed ResultData arrays.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ResultData[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        // validateObjectHeader returns the offset where this object's data ends, and the loop
        // reads fields until it reaches that offset.
        int position = SafeParcelReader.validateObjectHeader(parcel);
        // A field that is absent keeps its default: 0 for both ints and null for the bundle.
        int uri = 0;
        int action = 0;
        while (parcel.dataPosition() < position) {
            int readInt = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    uri = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    action = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so parsing continues past
                    // fields this reader does not know.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // This throws unless reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, position);
        return new ResultData(uri, action, bundle);
    }
}
