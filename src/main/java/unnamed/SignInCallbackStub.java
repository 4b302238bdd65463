/*
 * Binder stub that dispatches incoming sign-in callback transactions by op code. For codes 3, 4,
 * 6, 7, 8 and 9 it reads the typed Parcelable arguments, and code 8 passes its ResultWrapper to
 * onResult. Known codes write a no-exception reply and return true; any other code returns false
 * with no reply written.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class SignInCallbackStub extends RemoteInterfaceStub implements SignInCallbacks {

    @Override
    public final boolean dispatchTransaction(int opCode, Parcel data, Parcel reply, int flags) throws RemoteException {

        // Arguments must be read in the order the caller wrote them; for code 3 that is
        // ConnectionResult and then ResultData.
        switch (opCode) {

            case 3:

                ConnectionResult arg3 = data.readTypedObject(ConnectionResult.CREATOR);

                ResultData arg5 = data.readTypedObject(ResultData.CREATOR);

                break;

            case 4: {

                Status arg6 = data.readTypedObject(Status.CREATOR);

                break;
            }

            case 6:

                Status arg4 = data.readTypedObject(Status.CREATOR);

                break;

            case 7:

                Status arg7 = data.readTypedObject(Status.CREATOR);

                GoogleSignInAccount arg7b = data.readTypedObject(GoogleSignInAccount.CREATOR);

                break;

            case 8:

                onResult(data.readTypedObject(ResultWrapper.CREATOR));

                break;

            case 9:

                RevokeInfo resultArg9 = data.readTypedObject(RevokeInfo.CREATOR);

                break;

            default:
                // An unrecognised code returns false before anything is written to reply.
                return false;

        }

        // Writes the reply header that marks the call as completed without an exception.
        reply.writeNoException();

        return true;
    }

    public SignInCallbackStub() {
        super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|{y\u007f"));
    }
}
