package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.StringDecrypter;

public final class RemoteProxy extends BaseProxy {

    public RemoteProxy(IBinder iBinder) {
        super(iBinder, StringDecrypter.decrypt("~~uu}"));
    }

    /**
     * Sends transaction code 2. The write order (parcelable, string, int, parcelable) must match
     * the order in which the remote side reads them.
     */
    public final BinderResult callCodeTwo(BinderResult binderResult, String methodName, int browserWhitelistVersion, BinderResult allAccountName) throws RemoteException {
        Parcel parcelObtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(parcelObtainParcel, binderResult);
        parcelObtainParcel.writeString(methodName);
        parcelObtainParcel.writeInt(browserWhitelistVersion);
        ParcelUtils.writeParcelable(parcelObtainParcel, allAccountName);
        Parcel parcelTransact = transact(2, parcelObtainParcel);
        BinderResult binderResultFromBinder = BinderResult.Factory.fromBinder(parcelTransact.readStrongBinder());
        // The reply is recycled only after the strong binder has been read out of it.
        parcelTransact.recycle();
        return binderResultFromBinder;
    }

    /**
     * Same argument layout as callCodeTwo, sent under transaction code 3.
     */
    public final BinderResult callCodeThree(BinderResult sinkAdapter, String containerIdentifier,
                                            int containerVersion, BinderResult schedulerProvider) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, sinkAdapter);
        data.writeString(containerIdentifier);
        data.writeInt(containerVersion);
        ParcelUtils.writeParcelable(data, schedulerProvider);
        Parcel reply = transact(3, data);
        BinderResult result =
                BinderResult.Factory.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
