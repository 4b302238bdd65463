package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a TelemetryData from a Parcel. Fields not present keep their defaults: versionCode 0
 * and a null list.
 */
public final class TelemetryDataCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ArrayList<MethodInvocation> signInRequestInfos = null;
        // i is the end position of this object. Fields are read until that position, and unknown
        // field ids are skipped so that extra fields do not stop the read.
        while (parcel.dataPosition() < i) {
            int j = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(j)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, j);
                    break;
                case 2:
                    signInRequestInfos = SafeParcelReader.createTypedList(parcel, j, MethodInvocation.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, j);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new TelemetryData(versionCode, signInRequestInfos);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new TelemetryData[size];
    }
}
