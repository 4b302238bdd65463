package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class LocationCallImpl extends TaskApiCall
{

    public final LocationSettingsRequest settingsRequest;

    /**
     * Only the request is kept. The settings and the string argument are not stored.
     */
    public LocationCallImpl(ClientSettings settings, GmsClientBase client, LocationSettingsRequest request, String s)
    {
        super(client);
        settingsRequest = request;
    }

    /**
     * A failure carries the status with no payload.
     */
    @Override
    public final Task2 createFailedResult(Status status)
    {
        return new LocationResult3(status, null);
    }

    @Override
    public final void doExecute(ClientApi.Request client)
            throws RemoteException
    {
        ((LocationClient) client).checkLocationSettings(settingsRequest, this, null);
    }
}
