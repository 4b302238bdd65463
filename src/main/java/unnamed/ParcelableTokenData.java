/*
 * A SafeParcel parcelable carrying a token, a binder holder and two flags as fields 1 to 4, read
 * back through CREATOR. The IBinder constructor calls the binder for a wrapped object, unwraps it
 * as a byte array and stores it in a ByteArrayHolder. A null result or a RemoteException is logged
 * and leaves the holder null. The other constructor stores the holder as given.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.fenrevan.mename.DebugLog;
import com.google.android.gms.common.internal.zzz;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.telnenor.security.StringDecrypter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableTokenData extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableTokenData> CREATOR = new ParcelableTokenDataCreator();
    public final String token;
    public final ParcelableBinderHolder binder;
    public final boolean flagOne;
    public final boolean flagTwo;

    public ParcelableTokenData(String token, IBinder binderReference, boolean flagOne, boolean flagTwo) {
        String message = StringDecrypter.decrypt("~sz}y");
        String tag = StringDecrypter.decrypt("~sz}x");
        this.token = token;
        ByteArrayHolder resolved = null;
        if (binderReference != null) {
            try {
                // Only RemoteException is caught here. If the unwrapped object is not a byte
                // array, the cast throws ClassCastException, which propagates.
                IObjectWrapper result = zzz.zzg(binderReference).zzd();
                byte[] rawBytes = null;
                if (result != null) {
                    rawBytes = (byte[]) ObjectWrapper.unwrap(result);
                }
                if (rawBytes != null) {
                    resolved = new ByteArrayHolder(rawBytes);
                } else {
                    DebugLog.log(tag, message);
                }
            } catch (RemoteException exception) {
                DebugLog.log(tag, message, exception);
            }
        }
        // The holder stays null when the reference is null, the result or bytes are null, or the
        // remote call failed.
        this.binder = resolved;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    public ParcelableTokenData(String token, ParcelableBinderHolder binder, boolean flagOne, boolean flagTwo) {
        this.token = token;
        this.binder = binder;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is where finishObjectHeader later writes the object length, so
        // every field write must come between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        ParcelableBinderHolder binderHolder = this.binder;
        if (binderHolder == null) {
            DebugLog.log(
                    StringDecrypter.decrypt("~sz}x"),
                    StringDecrypter.decrypt("~sz}\u007f")
            );
        }
        // A null holder is logged, and field 2 is then left out of the parcel.
        SafeParcelWriter.writeIBinder(parcel, 2, binderHolder == null ? null : binderHolder.asBinder(), false);
        // Field ids 3 and 4 have to match the ids CREATOR reads, or the flags would be swapped or
        // lost.
        SafeParcelWriter.writeBoolean(parcel, 3, this.flagOne);
        SafeParcelWriter.writeBoolean(parcel, 4, this.flagTwo);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
