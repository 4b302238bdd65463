/*
 * Client-side binder proxy exposing transactions 2 and 3. Each writes two IObjectWrapper
 * interfaces, a string and an int, and returns an IObjectWrapper read from the reply. The
 * interface descriptor is handed to RemoteProxyBase when the proxy is built.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.telnenor.security.StringDecrypter;

public final class RemoteProxy extends RemoteProxyBase {

    public RemoteProxy(IBinder iBinder) {
        super(iBinder, StringDecrypter.decrypt("~~uu}"));
    }

    public final IObjectWrapper callCodeTwo(IObjectWrapper binderResult, String methodName, int browserWhitelistVersion, IObjectWrapper allAccountName) throws RemoteException {
        // Write order must match what the remote side reads: interface, string, int, interface.
        Parcel parcelObtainParcel = obtainRequestParcel();
        parcelObtainParcel.writeStrongInterface(binderResult);
        parcelObtainParcel.writeString(methodName);
        parcelObtainParcel.writeInt(browserWhitelistVersion);
        parcelObtainParcel.writeStrongInterface(allAccountName);
        Parcel parcelTransact = transactForReply(2, parcelObtainParcel);
        // The reply binder is wrapped through Stub.asInterface, then the reply parcel is recycled,
        // so it must not be read afterwards.
        IObjectWrapper binderResultFromBinder = IObjectWrapper.Stub.asInterface(parcelTransact.readStrongBinder());
        parcelTransact.recycle();
        return binderResultFromBinder;
    }

    /**
     * Same parcel layout and reply handling as callCodeTwo, sent as transaction 3.
     */
    public final IObjectWrapper callCodeThree(IObjectWrapper sinkAdapter, String containerIdentifier,
                                            int containerVersion, IObjectWrapper schedulerProvider) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeStrongInterface(sinkAdapter);
        data.writeString(containerIdentifier);
        data.writeInt(containerVersion);
        data.writeStrongInterface(schedulerProvider);
        Parcel reply = transactForReply(3, data);
        IObjectWrapper result =
                IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
