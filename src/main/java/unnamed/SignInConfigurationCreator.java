/*
 * Parcelable creator that rebuilds a SignInConfiguration from a SafeParcel-encoded object. It
 * reads a string and a GoogleSignInOptions from fields up to the end position given by the header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int a = SafeParcelReader.validateObjectHeader(parcel);
        GoogleSignInOptions googleSignInOptions = null;
        String str = null;
        // Field 2 holds the string and field 5 a GoogleSignInOptions decoded through its CREATOR.
        // Other ids are skipped, fields may come in any order, and either value stays null if its
        // field is absent.
        while (parcel.dataPosition() < a) {
            int r = SafeParcelReader.readHeader(parcel);
            int j = SafeParcelReader.getFieldId(r);
            if (j != 2) {
                if (j != 5) {
                    SafeParcelReader.skipUnknownField(parcel, r);
                } else {
                    googleSignInOptions = SafeParcelReader.createParcelable(parcel, r, GoogleSignInOptions.CREATOR);
                }
            } else {
                str = SafeParcelReader.createString(parcel, r);
            }
        }
        // Fails when reading did not end exactly at offset a, which catches a length mismatch.
        SafeParcelReader.ensureAtEnd(parcel, a);
        // The string and options are passed as read, in that order.
        return new SignInConfiguration(str, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInConfiguration[i];
    }
}
