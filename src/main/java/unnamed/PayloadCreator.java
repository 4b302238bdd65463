/*
 * Rebuilds an AccountInfo from a safe-parcel, where field 1 is a LocationRequestOptions, field 2 a
 * UidPackage list and field 3 a string, and unknown fields are skipped. Fields absent from the
 * parcel keep AccountInfo's default options and list, and a null string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This value is the end of the object's data, not its start; the loop reads fields until
        // it reaches it, and ensureAtEnd throws if the position does not match.
        int startPosition = SafeParcelReader.validateObjectHeader(parcel);
        LocationRequestOptions requestOptions = AccountInfo.DEFAULT_ACCOUNT;
        List trustedApps = AccountInfo.scopes;

        String accountIdString = null;
        while (parcel.dataPosition() < startPosition) {
            int tagValue = SafeParcelReader.readHeader(parcel);
            int flag = SafeParcelReader.getFieldId(tagValue);
            if (flag != 1) {
                if (flag != 2) {
                    if (flag != 3) {
                        SafeParcelReader.skipUnknownField(parcel, tagValue);
                    } else {
                        accountIdString = SafeParcelReader.createString(parcel, tagValue);
                    }
                } else {
                    trustedApps = SafeParcelReader.createTypedList(parcel, tagValue, UidPackage.CREATOR);
                }
            } else {
                requestOptions = SafeParcelReader.createParcelable(parcel, tagValue, LocationRequestOptions.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, startPosition);
        return new AccountInfo(requestOptions, trustedApps, accountIdString);
    }

    @Override
    public final Object[] newArray(int length) {
        return new AccountInfo[length];
    }
}
