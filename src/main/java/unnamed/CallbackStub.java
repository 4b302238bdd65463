/*
 * Routes incoming transaction codes to the callback methods: code 1 calls onComplete, code 2 calls
 * onCancel, and any other code returns false to report it as unhandled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public abstract class CallbackStub extends RemoteInterfaceStub implements CancelableCallback {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                onComplete();
                return true;
            case 2:
                onCancel();
                return true;
            default:
                return false;
        }
    }

    public CallbackStub() {
        super(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yw{{"));
    }
}
