package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callbacks of the sign-in service; the answer to an account request arrives in
 * {@link #onResult}.
 */
public interface SignInCallbacks extends IInterface {
    /** A session that does not override this ignores the answer. */
    default void onResult(ResultWrapper result) throws RemoteException {
    }
}
