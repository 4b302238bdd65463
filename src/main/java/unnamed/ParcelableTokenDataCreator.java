package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a {@link ParcelableTokenData}: token (field 1), the certificate binder (field 2, read
 * back through its bytes) and the two flags (fields 3 and 4).
 */
public final class ParcelableTokenDataCreator implements Parcelable.Creator<ParcelableTokenData> {
    @Override
    public ParcelableTokenData createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String token = null;
        IBinder binder = null;
        boolean flagOne = false;
        boolean flagTwo = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    token = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    flagOne = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    flagTwo = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableTokenData(token, binder, flagOne, flagTwo);
    }

    @Override
    public ParcelableTokenData[] newArray(int size) {
        return new ParcelableTokenData[size];
    }
}
