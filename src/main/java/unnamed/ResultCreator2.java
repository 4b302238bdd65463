package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Rebuilds a SignInRequest from a Parcel. Fields not present keep their defaults: versionCode 0
 * and a null list.
 */
public final class ResultCreator2 implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = ParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ArrayList<Item2> signInRequestInfos = null;
        // i is the end position of this object. Fields are read until that position, and unknown
        // field ids are skipped so that extra fields do not stop the read.
        while (parcel.dataPosition() < i) {
            int j = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(j)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, j);
                    break;
                case 2:
                    signInRequestInfos = ParcelReader.readTypedList(parcel, j, Item2.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, j);
                    break;
            }
        }
        ParcelReader.finishObjectHeader(parcel, i);
        return new SignInRequest(versionCode, signInRequestInfos);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new SignInRequest[size];
    }
}
