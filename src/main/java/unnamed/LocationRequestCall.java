package unnamed;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCall extends StatusPendingResult {
    public final LocationRequest locationRequest;
    public final LocationCallback listener;

    /**
     * The looper argument is not stored. Updates are registered on the looper from
     * LooperProvider.get() when execute runs.
     */
    public LocationRequestCall(Looper looper, GmsClientBase client, LocationRequest request, LocationCallback callback) {
        super(client);
        this.locationRequest = request;
        this.listener = callback;
    }

    /**
     * request must be a LocationClient, or the cast throws ClassCastException. The outcome goes to
     * a ResultCallback2 bound to this result.
     */
    @Override
    public final void execute(ClientApi.Request request) throws RemoteException {
        LocationClient locationClient = (LocationClient) request;
        ResultCallback2 resultCallback = new ResultCallback2(this);
        locationClient.requestUpdates(LocationRequestHelper.create((String) null, this.locationRequest),
                ListenerRegistry.register(this.listener, LooperProvider.get(), LocationCallback.class.getSimpleName()),
                resultCallback);
    }
}
