package unnamed;

import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/** Sends Messages to a remote binder as one-way transactions under an interface descriptor. */
public class BinderProxy {
    public static final int TRANSACTION_SEND = IBinder.FIRST_CALL_TRANSACTION;

    private final IBinder remote;
    private final String descriptor;

    public BinderProxy(IBinder remote) {
        this(remote, null);
    }

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public void send(Message message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor != null ? descriptor : remote.getInterfaceDescriptor());
            data.writeInt(1);
            message.writeToParcel(data, 0);
            remote.transact(TRANSACTION_SEND, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
