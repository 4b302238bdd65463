package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a UidPackage from its field-tagged form: field 1 the uid, field 2 the package name.
 * Absent fields leave 0 and null; unknown ones are skipped.
 */
public final class UidPackageCreator implements Parcelable.Creator<UidPackage> {
    @Override
    public UidPackage createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int uid = 0;
        String packageName = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    uid = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new UidPackage(uid, packageName);
    }

    @Override
    public UidPackage[] newArray(int size) {
        return new UidPackage[size];
    }
}
