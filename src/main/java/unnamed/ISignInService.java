package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Client side of the sign-in service's binder: each call is sent under its own code and waits for
 * the reply. Codes: 7 session id, 9 disconnect, 12 resolve an account.
 */
public class ISignInService extends RemoteProxyBase {
    public static final int SET_SESSION_ID = 7;
    public static final int DISCONNECT = 9;
    public static final int RESOLVE_ACCOUNT = 12;

    public ISignInService(IBinder binder) {
        // The same descriptor as SignInClientImpl.getServiceDescriptor.
        super(binder, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu|s"));
    }

    public void setSessionId(int sessionId) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeInt(sessionId);
        transactForReply(SET_SESSION_ID, data).recycle();
    }

    public void resolveAccount(ResolveRequestWrapper request, SignInCallbacks callbacks) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeTypedObject(request, 0);
        data.writeStrongBinder(callbacks == null ? null : callbacks.asBinder());
        transactForReply(RESOLVE_ACCOUNT, data).recycle();
    }

    public void disconnect(AccountService accountService, int sessionId, boolean flag) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeStrongBinder(accountService == null ? null : accountService.asBinder());
        data.writeInt(sessionId);
        data.writeInt(flag ? 1 : 0);
        transactForReply(DISCONNECT, data).recycle();
    }
}
