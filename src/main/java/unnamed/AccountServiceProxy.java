package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class AccountServiceProxy extends BaseBinderProxy implements AccountService {

    public AccountServiceProxy(IBinder remote) {
        super(remote, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~u~r"));
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel params = obtainRequest();
        Parcel result = transactAndRead(2, params);
        Account account = (Account) ParcelCodec.readParcelable(result, Account.CREATOR);
        result.recycle();
        return account;
    }
}
