package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The sign-in service's answer to an account request: a version (field 1), the connection result
 * (field 2) and, on success, the binder of an {@link AccountService} (field 3).
 */
public final class ResultWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultWrapper> CREATOR = new Parcelable.Creator<ResultWrapper>() {
        @Override
        public ResultWrapper createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int versionCode = 0;
            ConnectionResult result = null;
            IBinder accountService = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        versionCode = SafeParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        result = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                        break;
                    case 3:
                        accountService = SafeParcelReader.readIBinder(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ResultWrapper(versionCode, result, accountService);
        }

        @Override
        public ResultWrapper[] newArray(int size) {
            return new ResultWrapper[size];
        }
    };

    public final int versionCode;
    public final ConnectionResult result;
    public final IBinder accountService;

    public ResultWrapper(int versionCode, ConnectionResult result, IBinder accountService) {
        this.versionCode = versionCode;
        this.result = result;
        this.accountService = accountService;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, this.result, flags, false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.accountService, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
