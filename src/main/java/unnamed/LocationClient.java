package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * The connected location service as the API client's calls see it.
 */
public interface LocationClient extends Api.AnyClient {
    /**
     * The outcome is set on resultHolder; tag names the caller and may be null.
     */
    void checkLocationSettings(LocationSettingsRequest request, BaseImplementation.ResultHolder resultHolder, String tag) throws RemoteException;

    /**
     * Results are delivered to the held listener; statusCallback is told whether the request was
     * accepted.
     */
    void requestUpdates(zzdd request, ListenerHolder listener, StatusCallback statusCallback) throws RemoteException;
}
