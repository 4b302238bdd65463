package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Binder-style callbacks for sign-in, sign-out and access revocation, each receiving the
 * operation's Status.
 */
public interface GoogleSignInCallbacks extends IInterface
{
    void onSignIn(final GoogleSignInAccount p0, final Status p1) throws RemoteException;

    void onSignOut(final Status p0) throws RemoteException;

    void onRevokeAccess(final Status p0) throws RemoteException;
}
