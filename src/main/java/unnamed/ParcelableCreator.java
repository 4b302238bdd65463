package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a TimeSpan from its field-tagged form: fields 1 id, 2 flags, 3 start and 4 end in
 * milliseconds. Absent fields leave 0; unknown ones are skipped.
 */
public final class ParcelableCreator implements Parcelable.Creator<TimeSpan> {
    @Override
    public TimeSpan createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int id = 0;
        int flags = 0;
        long startMillis = 0;
        long endMillis = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    id = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    startMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    endMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TimeSpan(id, flags, startMillis, endMillis);
    }

    @Override
    public TimeSpan[] newArray(int size) {
        return new TimeSpan[size];
    }
}
