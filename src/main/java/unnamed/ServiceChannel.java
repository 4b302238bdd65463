/*
 * Wraps an IBinder for sending Messages and picks the transport by the binder's interface
 * descriptor. One descriptor gets a Messenger, another gets a BinderProxy, and any other
 * descriptor is logged and rejected with RemoteException. After construction exactly one field is
 * non-null, and send uses that one.
 */
package unnamed;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.fenrevan.mename.LogBridge;
import com.telnenor.security.StringDecrypter;

public final class ServiceChannel {

    public final Messenger messenger;
    public final BinderProxy binderStub;

    public ServiceChannel(IBinder binder) throws RemoteException {
        // This call can itself throw RemoteException, which then propagates out of the
        // constructor.
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if (StringDecrypter.decrypt("~\u007ft{y").equals(interfaceDescriptor)) {
            this.messenger = new Messenger(binder);
            this.binderStub = null;
        } else if (StringDecrypter.decrypt("~\u007ft{x").equals(interfaceDescriptor)) {
            this.binderStub = new BinderProxy(binder);
            this.messenger = null;
        } else {
            // String.valueOf turns a null descriptor into the text "null", so the length check and
            // concat below cannot fail on null.
            String valueOf = String.valueOf(interfaceDescriptor);
            // An empty descriptor logs the prefix alone; otherwise the descriptor is appended to
            // it.
            LogBridge.log(StringDecrypter.decrypt("}|ty\u007f"), valueOf.length() != 0 ? StringDecrypter.decrypt("~\u007ft{\u007f").concat(valueOf) :
                    StringDecrypter.decrypt("~\u007ft{\u007f"));
            throw new RemoteException();
        }
    }

    public final void send(Message message) throws RemoteException {
        if (this.messenger != null) {
            this.messenger.send(message);
        } else if (this.binderStub != null) {
            this.binderStub.send(message);
        } else {
            // Reached only if neither transport is set, which a completed constructor does not
            // allow.
            throw new IllegalStateException(StringDecrypter.decrypt("~\u007ft{~"));
        }
    }
}
