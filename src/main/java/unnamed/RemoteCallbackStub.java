/*
 * Turns incoming binder transactions into calls on the RemoteCallback methods. Code 1 reads two
 * strings, a nullable Bundle and a long in that order, which must match the sender's write order,
 * then calls recordEvent. Code 2 writes the no-exception marker and then getSessionCount's int.
 * Any other code returns false, meaning it was not handled.
 */
package unnamed;

import static com.telnenor.security.mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteCallbackStub extends RemoteInterfaceStub implements RemoteCallback {
    public RemoteCallbackStub() {
        super(jj31cirka1m2dt9ddacrrgcc5n("}sv{|"));
    }

     @Override
      public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)  throws RemoteException {
        switch (code) {
          case 1:
            {
              String _arg0;
              _arg0 = data.readString();
              String _arg1;
              _arg1 = data.readString();
              Bundle _arg2;
              _arg2 = data.readTypedObject(Bundle.CREATOR);
              long _arg3;
              _arg3 = data.readLong();
              // Throws if the parcel still holds unread data, so a mismatched sender is rejected
              // before recordEvent runs.
              data.enforceNoDataAvail();
              recordEvent(_arg0,_arg1,_arg2,_arg3);
              reply.writeNoException();
              return true;
            }
          case 2:
            {
              int _result = getSessionCount();
              reply.writeNoException();
              reply.writeInt(_result);
              return true;
            }
          default:
            {
              return false;
            }
          }
       }
}
