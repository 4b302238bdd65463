package unnamed;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/** Binder interface that hands out the account a sign-in resolved to. */
public interface AccountService extends IInterface {
    Account getAccount() throws RemoteException;
}
