package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Item3 from tagged fields. Ids 1 and 2 are ints, 3 is a PendingIntent and 4 is a string.
 */
public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int n) {
        return new Item3[n];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateObjectHeader(parcel);
        PendingIntent intent = null;
        int first = 0;
        int second = 0;
        String message = null;
        // Fields may arrive in any order and unknown ids are skipped. Fields that are absent keep
        // 0 or null.
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readHeader(parcel);
            final int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId == 3) {
                        intent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        message = ParcelReader.createString(parcel, header);
                    }
                }
                else {
                    second = ParcelReader.readInt(parcel, header);
                }
            }
            else {
                first = ParcelReader.readInt(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the declared end of the object.
        ParcelReader.ensureAtEnd(parcel, end);
        return new Item3(first, second, intent, message);
    }
}
