package unnamed;

import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCall extends StatusPendingResult {
    public final LocationRequest locationRequest;
    public final LocationCallback listener;

    /**
     * The looper argument is not stored. Updates are registered on the looper from
     * LooperProvider.get() when doExecute runs.
     */
    public LocationRequestCall(Looper looper, GmsClientBase client, LocationRequest request, LocationCallback callback) {
        super(client);
        this.locationRequest = request;
        this.listener = callback;
    }

    /**
     * request must be a LocationClient, or the cast throws ClassCastException. The outcome goes to
     * a PendingStatusCallback bound to this result.
     */
    @Override
    public final void doExecute(Api.AnyClient request) throws RemoteException {
        LocationClient locationClient = (LocationClient) request;
        StatusCallback resultCallback = new PendingStatusCallback(this);
        locationClient.requestUpdates(zzdd.zza((String) null, this.locationRequest),
                ListenerRegistry.register(this.listener, LooperProvider.get(), LocationCallback.class.getSimpleName()),
                resultCallback);
    }
}
