package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** A {@link ResolveAccountRequest} (field 2) under a version (field 1), as the service takes it. */
public final class ResolveRequestWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveRequestWrapper> CREATOR = new Parcelable.Creator<ResolveRequestWrapper>() {
        @Override
        public ResolveRequestWrapper createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int versionCode = 0;
            ResolveAccountRequest request = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        versionCode = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        request = SafeParcelReader.createParcelable(parcel, header, ResolveAccountRequest.CREATOR);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ResolveRequestWrapper(versionCode, request);
        }

        @Override
        public ResolveRequestWrapper[] newArray(int size) {
            return new ResolveRequestWrapper[size];
        }
    };

    public final int versionCode;
    public final ResolveAccountRequest request;

    public ResolveRequestWrapper(int versionCode, ResolveAccountRequest request) {
        this.versionCode = versionCode;
        this.request = request;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, this.request, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
