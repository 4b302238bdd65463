/*
 * Immutable parcelable value holding an account options object, a list and a token name, written
 * to a Parcel as safe-parcel fields 1 to 3. equals compares all three fields through
 * BundleUtils.objectsEqual, while hashCode looks only at the account. toString joins the text
 * forms of the three fields between fixed pieces of text.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.telnenor.security.StringDecrypter;

import java.util.Collections;
import java.util.List;

public final class AccountInfo extends AbstractSafeParcelable {
    /**
     * Parcelable creator that the platform uses to rebuild AccountInfo instances from a Parcel.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new PayloadCreator();
    public static final List scopes = Collections.emptyList();
    public static final LocationRequestOptions DEFAULT_ACCOUNT = new LocationRequestOptions();
    public final LocationRequestOptions account;
    public final List scopesList;
    public final String tokenName;


    public AccountInfo(LocationRequestOptions account,
            List scopes,
            String tokenName) {
        this.account = account;
        this.scopesList = scopes;
        this.tokenName = tokenName;
    }

    public final boolean equals(Object object) {
        if (!(object instanceof AccountInfo)) {
            return false;
        }
        AccountInfo other = (AccountInfo) object;
        return BundleUtils.objectsEqual(this.account, other.account) && BundleUtils.objectsEqual(this.scopesList, other.scopesList) && BundleUtils.objectsEqual(this.tokenName, other.tokenName);
    }

    public final int hashCode() {
        // Hashes only the account, so instances that differ only in list or token name collide; a
        // null account throws NullPointerException here.
        return this.account.hashCode();
    }

    public final String toString() {
        String accountText = String.valueOf(this.account);
        String scopesText = String.valueOf(this.scopesList);
        String name = this.tokenName;
        int length = accountText.length();
        // The capacity is only a sizing hint: the three value lengths plus 77 for the fixed text.
        // String.valueOf(name) makes a null token name count as four characters, which matches the
        // "null" that append writes for it.
        StringBuilder sb = new StringBuilder(length + 77 + scopesText.length() + String.valueOf(name).length());
        sb.append(StringDecrypter.decrypt("~yt{{"));
        sb.append(accountText);
        sb.append(StringDecrypter.decrypt("~yt{z"));
        sb.append(scopesText);
        sb.append(StringDecrypter.decrypt("~yt{y"));
        sb.append(name);
        sb.append(StringDecrypter.decrypt("~yt{x"));
        return sb.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the header start that finishObjectHeader needs to fill in the
        // object length, so every field write must sit between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.account, i, false);
        SafeParcelWriter.writeTypedList(parcel, 2, this.scopesList, false);
        SafeParcelWriter.writeString(parcel, 3, this.tokenName, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
