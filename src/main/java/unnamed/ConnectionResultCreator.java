/*
 * Reads a ConnectionResult from a safe-parcel. The object header gives the end position, then each
 * field header is read and dispatched on its id until that position is reached.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a ConnectionResult from tagged fields. Ids 1 and 2 are ints, 3 is a PendingIntent and 4 is a string.
 */
public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int n) {
        return new ConnectionResult[n];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // end is an absolute data position, so the loop stops at this object's boundary and does
        // not consume whatever follows it.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        PendingIntent intent = null;
        // Fields missing from the parcel keep these defaults: status 0, a null intent and a null
        // message.
        int first = 0;
        int second = 0;
        String message = null;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId == 3) {
                        intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        // Skipping by the size stored in the header lets parcels that carry extra
                        // field ids still be read.
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        message = SafeParcelReader.createString(parcel, header);
                    }
                }
                else {
                    second = SafeParcelReader.readInt(parcel, header);
                }
            }
            else {
                first = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at end, for example when a field's stated size
        // ran past the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The version in field 1 is read but not kept.
        return new ConnectionResult(second, intent, message);
    }
}
