/*
 * Completes a binding attempt for a LocationClientBase owner. On failure, deliverResult notifies
 * the owner's failed listener when one is set, then the owner itself. On success,
 * checkServiceDescriptor checks the binder's interface descriptor against the owner's expected one
 * and builds the service interface. It then moves the owner's state to 4 and finally notifies the
 * connected listener.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.fenrevan.mename.LogHelper;
import com.google.android.gms.common.ConnectionResult;
import com.telnenor.security.StringDecrypter;

public final class RemoteServiceConnection extends ServiceCallback {

    public final IBinder binder;

    public final LocationClientBase owner;

    public RemoteServiceConnection(final LocationClientBase client, final int i, final IBinder binder, final Bundle bundle) {
        super(client, i ,bundle);
        this.owner = client;
        this.binder = binder;
    }

    @Override
    public final void deliverResult(final ConnectionResult connectionResult) {
        // The listener is looked up twice and called only when present, but handleConnectionFailed
        // runs in every case.
        if (LocationClientBase.getFailedListener(this.owner) != null) {
            LocationClientBase.getFailedListener(this.owner).onConnectionFailed(connectionResult);
        }
        this.owner.handleConnectionFailed(connectionResult);
    }

    @Override
    public final boolean checkServiceDescriptor() {
        String logInfo = StringDecrypter.decrypt( "}~u|x");
        String descriptor;
        try {
            // getInterfaceDescriptor is a remote call. A RemoteException is logged and turned into
            // a false result instead of propagating.
            IBinder binder = this.binder;
            LooperAwarePreconditions.requireNonNull(binder);
            descriptor = binder.getInterfaceDescriptor();
        } catch (final RemoteException e) {
            LogHelper.log(logInfo, StringDecrypter.decrypt( "~~uys"));
            return false;
        }

        // The equals call is made on the owner's descriptor, so a null descriptor from the binder
        // simply counts as a mismatch. The mismatch is logged with both values.
        if (!this.owner.getServiceDescriptor().equals(descriptor)) {
            String name = StringDecrypter.decrypt( "~~uy}");
            String str1 = this.owner.getServiceDescriptor();
            String str2 = StringDecrypter.decrypt( "~~uy|");
            StringBuilder sb = new StringBuilder(name.length() + str1.length() + str2.length() + String.valueOf(descriptor).length());
            sb.append(name);
            sb.append(str1);
            sb.append(str2);
            sb.append(descriptor);

            LogHelper.log(logInfo, sb.toString());
            return false;
        }

        // The state becomes 4 only from state 2, or from state 3 if the first replaceState fails.
        // A null interface, or neither transition succeeding, returns false without notifying
        // anyone.
        final IInterface createServiceInterface = this.owner.createServiceInterface(this.binder);
        if (createServiceInterface == null || !(LocationClientBase.replaceState(this.owner, 2, 4, createServiceInterface) || LocationClientBase.replaceState(this.owner, 3, 4, createServiceInterface))) {
            return false;
        }
        // The pending result is cleared only after a successful transition, before the connected
        // listener is told.
        LocationClientBase.setPendingResult(this.owner, null);
        final Bundle connectionHint = this.owner.getConnectionHint();
        final LocationClientBase owner = this.owner;
        if (LocationClientBase.getConnectedListener(owner) != null) {
            LocationClientBase.getConnectedListener(owner).onConnected(connectionHint);
        }
        return true;
    }
}
