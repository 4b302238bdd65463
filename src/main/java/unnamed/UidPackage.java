/*
 * An immutable pair of a uid and a package name. It is written to a Parcel in safe-parcel form,
 * compared on both fields and hashed on the uid alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * A pair of UID and package name.
 */
public class UidPackage extends AbstractSafeParcelable {

    public UidPackage(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    /**
     * Hashing only uid stays consistent with equals, because equal objects share a uid. Pairs that
     * differ only in package name share a hash.
     */
    @Override
    public final int hashCode() {
        return uid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Uses instanceof rather than an exact-class check, so an instance of a subclass with the
        // same fields compares equal.
        if (!(obj instanceof UidPackage)) {
            return false;
        }
        UidPackage uidPackage = (UidPackage) obj;
        return uidPackage.uid == this.uid && BundleUtils.objectsEqual(uidPackage.packageName, this.packageName);
    }

    @Override
    public final String toString() {
        int i = this.uid;
        String str = this.packageName;
        // The capacity is only a starting size, and the builder grows as needed. String.valueOf
        // turns a null name into "null", so taking its length cannot throw.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 12);
        sb.append(i);
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fr"));
        sb.append(str);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Field ids 1 and 2 mark uid and packageName. The header opened here must be finished
        // after both writes so its recorded length covers them. Passing false leaves a null
        // package name out of the parcel instead of writing a null marker.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, this.uid);
        SafeParcelWriter.writeString(out, 2, this.packageName, false);
        SafeParcelWriter.finishObjectHeader(out, beginObjectHeader);
    }

    /**
     * The caller UID.
     */
    public final int uid;

    /**
     * The package name.
     */
    public final String packageName;

    public static final Parcelable.Creator<UidPackage> CREATOR = new UidPackageCreator();
}
