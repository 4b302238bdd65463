/*
 * Immutable parcelable value holding an id, flags, and start and end times in milliseconds.
 * writeToParcel writes the four fields with SafeParcelWriter under field ids 1–4, which the
 * reading side must match. CREATOR is a ParcelableCreator. equals compares all four fields, and
 * hashCode hashes the same four, so equal objects hash alike.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.telnenor.security.StringDecrypter;

@Deprecated
public final class TimeSpan extends AbstractSafeParcelable {

    public static final Parcelable.Creator<TimeSpan> CREATOR = new ParcelableCreator();
    public final int id;
    public final int flags;
    public final long startMillis;
    public final long endMillis;

    public TimeSpan(int id, int flags, long startMillis, long endMillis) {
        this.id = id;
        this.flags = flags;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TimeSpan)) {
            return false;
        }
        TimeSpan other = (TimeSpan) obj;

        if (this.id != other.id || this.flags != other.flags || this.startMillis != other.startMillis || this.endMillis != other.endMillis) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The argument order differs from equals, but the same four fields are covered.
        return BundleUtils.hashAll(this.flags, this.id, this.endMillis, this.startMillis);
    }

    @Override
    public final String toString() {
        int id = this.id;
        int flags = this.flags;
        long end = this.endMillis;
        long start = this.startMillis;

        // 147 is only a starting capacity. The text lists end before start.
        return new StringBuilder(147).append(StringDecrypter.decrypt("}rq}z")).append(id).append(StringDecrypter.decrypt("}rq}y")).append(flags).append(StringDecrypter.decrypt("}rq}x")).append(end).append(StringDecrypter.decrypt("}rq}\u007f")).append(start).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        // The header opened here must be closed by finishObjectHeader after every field is
        // written, which records the object's length.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.id);
        SafeParcelWriter.writeInt(parcel, 2, this.flags);
        SafeParcelWriter.writeLong(parcel, 3, this.startMillis);
        SafeParcelWriter.writeLong(parcel, 4, this.endMillis);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
