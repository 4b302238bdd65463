// Stand-in for the Play services sign-in service (it lives in the Play services app, which no
// registry serves). It answers the binder calls of unnamed.ISignInService: it keeps the session
// id it is given, and resolves an account only for a request that carries an account signed in
// before; any other request is told that sign-in is required. No account or server is reached.
package com.google.android.gms.signin.internal;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;

import unnamed.ISignInService;
import unnamed.ResolveAccountRequest;
import unnamed.ResolveRequestWrapper;
import unnamed.ResultWrapper;

public final class SignInServiceStandIn extends Binder {
    /** Code of the callbacks' answer to an account request. */
    public static final int ON_RESULT = 8;

    public Integer sessionId;

    public SignInServiceStandIn(String descriptor) {
        attachInterface(null, descriptor);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(getInterfaceDescriptor());
        switch (code) {
            case ISignInService.SET_SESSION_ID:
                this.sessionId = data.readInt();
                break;
            case ISignInService.DISCONNECT:
                this.sessionId = null;
                break;
            case ISignInService.RESOLVE_ACCOUNT:
                ResolveRequestWrapper wrapper = data.readTypedObject(ResolveRequestWrapper.CREATOR);
                IBinder callbacks = data.readStrongBinder();
                ResolveAccountRequest request = wrapper == null ? null : wrapper.request;
                ResultWrapper answer = request != null && request.signInAccount != null
                        ? new ResultWrapper(1, ConnectionResult.RESULT_SUCCESS, new AccountBinder(request.signInAccount.getAccount()))
                        : new ResultWrapper(1, new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED), null);
                Parcel out = Parcel.obtain();
                try {
                    out.writeInterfaceToken(callbacks.getInterfaceDescriptor());
                    out.writeTypedObject(answer, 0);
                    callbacks.transact(ON_RESULT, out, null, IBinder.FLAG_ONEWAY);
                } finally {
                    out.recycle();
                }
                break;
            default:
                return super.onTransact(code, data, reply, flags);
        }
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }

    /** Hands out the account a request resolved to (code 2, as unnamed.AccountServiceProxy asks). */
    public static final class AccountBinder extends Binder {
        public final Account account;

        public AccountBinder(Account account) {
            this.account = account;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeNoException();
            reply.writeTypedObject(this.account, 0);
            return true;
        }
    }

    /** The service broker a client binds to first; it hands every client this sign-in service. */
    public final class Broker extends IGmsServiceBroker.Stub {
        @Override
        public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
            callbacks.onPostInitComplete(ConnectionResult.SUCCESS, SignInServiceStandIn.this, (Bundle) null);
        }
    }
}
