/*
 * Rebuilds a LocationRequestOptions from a safe-parcel Parcel. It seeds every value with a
 * default, then reads fields by id until the end offset returned by the header. Fields that are
 * missing keep their defaults, and unknown ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SettingsCreator implements Parcelable.Creator {

    /**
     * Returns a LocationRequestOptions array typed as Object[], as the raw Creator interface
     * requires.
     */
    @Override
    public final Object[] newArray(int size) {
        return new LocationRequestOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults used when the parcel omits a field: interval 50, enabled true, no expiration
        // limit, distance 0, unlimited count.
        long interval = 50;
        boolean enabled = true;
        long expiration = Long.MAX_VALUE;
        float distance = 0.0f;
        int maxCount = Integer.MAX_VALUE;
        // Reads the object header and returns the parcel position where this object's fields end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Field ids: 1 enabled, 2 interval, 3 distance, 4 expiration, 5 maxCount.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    interval = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    distance = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    expiration = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    maxCount = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position does not land exactly on the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from the field ids: interval is id 2 but the second
        // argument, and enabled is id 1 but the first.
        return new LocationRequestOptions(enabled, interval, distance, expiration, maxCount);
    }
}
