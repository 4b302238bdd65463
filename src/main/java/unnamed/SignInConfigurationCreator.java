package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The value a is the end position of this object's payload, and fields are read until that
        // position.
        int a = ParcelReader.validateObjectHeader(parcel);
        GoogleSignInOptions googleSignInOptions = null;
        String str = null;
        while (parcel.dataPosition() < a) {
            int r = ParcelReader.readHeader(parcel);
            int j = ParcelReader.getFieldId(r);
            // Field 2 is the string and field 5 the options, and other ids are skipped. Fields
            // that are absent stay null.
            if (j != 2) {
                if (j != 5) {
                    ParcelReader.skipUnknownField(parcel, r);
                } else {
                    googleSignInOptions = ParcelReader.createParcelable(parcel, r, GoogleSignInOptions.CREATOR);
                }
            } else {
                str = ParcelReader.createString(parcel, r);
            }
        }
        // Checks that reading stopped exactly at the payload end.
        ParcelReader.ensureAtEnd(parcel, a);
        return new SignInConfiguration(str, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInConfiguration[i];
    }
}
