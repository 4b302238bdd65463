package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads fields until the position reaches the value from validateObjectHeader. Ids are 1
        // options, 2 trusted apps and 3 account id. Unknown ids are skipped, a repeated id keeps
        // its last value, and absent fields keep these defaults or null.
        int startPosition = ParcelReader.validateObjectHeader(parcel);
        LocationRequestOptions requestOptions = AccountInfo.DEFAULT_ACCOUNT;
        List trustedApps = AccountInfo.EMPTY_LIST;

        String accountIdString = null;
        while (parcel.dataPosition() < startPosition) {
            int tagValue = ParcelReader.readHeader(parcel);
            int flag = ParcelReader.getFieldId(tagValue);
            if (flag != 1) {
                if (flag != 2) {
                    if (flag != 3) {
                        ParcelReader.skipUnknownField(parcel, tagValue);
                    } else {
                        accountIdString = ParcelReader.createString(parcel, tagValue);
                    }
                } else {
                    trustedApps = ParcelReader.createTypedList(parcel, tagValue, UidPackage.CREATOR);
                }
            } else {
                requestOptions = ParcelReader.createParcelable(parcel, tagValue, LocationRequestOptions.CREATOR);
            }
        }
        // Fails if reading stopped anywhere but that position.
        ParcelReader.ensureAtEnd(parcel, startPosition);
        return new AccountInfo(requestOptions, trustedApps, accountIdString);
    }

    @Override
    public final Object[] newArray(int length) {
        return new AccountInfo[length];
    }
}
