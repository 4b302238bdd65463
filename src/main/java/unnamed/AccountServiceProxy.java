/*
 * Client-side binder stub for a remote account service. The constructor hands the interface
 * descriptor to the base class, and getAccount sends transaction code 2 and reads an Account from
 * the reply.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class AccountServiceProxy extends RemoteProxyBase implements AccountService {

    public AccountServiceProxy(IBinder remote) {
        super(remote, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~u~r"));
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel params = obtainRequestParcel();
        Parcel result = transactForReply(2, params);
        Account account = result.readTypedObject(Account.CREATOR);
        // The reply parcel is recycled once the Account has been read, so it must not be touched
        // afterwards.
        result.recycle();
        return account;
    }
}
