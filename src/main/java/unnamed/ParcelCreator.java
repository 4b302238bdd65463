package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.StampStyle;

/**
 * Reads a WeightedRequest from the field ids its writeToParcel uses: 2 scale, 3 width, 4 height,
 * 5 enabled and 6 the stamp style. Absent fields leave 0, false or null; unknown ones are skipped.
 */
public final class ParcelCreator implements Parcelable.Creator<WeightedRequest> {
    @Override
    public WeightedRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        float scale = 0.0f;
        int width = 0;
        int height = 0;
        boolean enabled = false;
        StampStyle source = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    scale = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 3:
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    source = SafeParcelReader.createParcelable(parcel, header, StampStyle.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new WeightedRequest(scale, width, height, enabled, source);
    }

    @Override
    public WeightedRequest[] newArray(int size) {
        return new WeightedRequest[size];
    }
}
