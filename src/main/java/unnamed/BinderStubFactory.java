package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Makes the install referrer service's interface over its binder: the object itself when it lives
 * in this process, else a proxy that sends each call under the descriptor the binder names.
 */
public final class BinderStubFactory {
    private BinderStubFactory() {
    }

    /** Null for a null binder or one whose descriptor can't be read. */
    public static BinderInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        String descriptor;
        try {
            descriptor = binder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            return null;
        }
        if (descriptor == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(descriptor);
        if (local instanceof BinderInterface) {
            return (BinderInterface) local;
        }
        return new Proxy(binder, descriptor);
    }

    /** Sends the request as a parcelable (presence marker, then the bundle) under code 1. */
    static final class Proxy extends RemoteProxyBase implements BinderInterface {
        Proxy(IBinder binder, String descriptor) {
            super(binder, descriptor);
        }

        @Override
        public Bundle getInstallReferrer(Bundle request) throws RemoteException {
            Parcel parcel = super.obtainRequestParcel();
            ParcelHelper.writeParcelable(parcel, request);
            Parcel reply = super.transactForReply(1, parcel);
            Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
            reply.recycle();
            return result;
        }
    }
}
