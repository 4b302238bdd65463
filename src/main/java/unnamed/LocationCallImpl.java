/*
 * Google Play services call that checks a device's location settings. doExecute sends the stored
 * request to the location client with this call as the callback, and createFailedResult builds a
 * result that holds only a status.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsApi;

public final class LocationCallImpl extends TaskApiCall
{

    public final LocationSettingsRequest settingsRequest;

    /**
     * Only the request is kept; the SettingsApi and the string argument are not stored.
     */
    public LocationCallImpl(SettingsApi settings, GmsClientBase client, LocationSettingsRequest request, String s)
    {
        super(client);
        settingsRequest = request;
    }

    /**
     * A failed result has the given status and null settings states.
     */
    @Override
    public final Result createFailedResult(Status status)
    {
        return new LocationSettingsResult(status, null);
    }

    @Override
    public final void doExecute(Api.AnyClient client)
            throws RemoteException
    {
        ((LocationClient) client).checkLocationSettings(settingsRequest, this, null);
    }
}
