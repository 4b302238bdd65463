package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Starts and stops position updates: a request is a location client for the options, and
 * starting it hands positions and errors to the callbacks.
 */
public class GeolocationManager {

    public PurchaseLauncher createRequest(Context context, boolean forceAndroidLocationManager, LocationOptions options) {
        return new LocationManagerClient(context, options);
    }

    public void startUpdates(PurchaseLauncher request, Activity activity, PurchaseRequest positionCallback,
            PurchaseCallback errorCallback) {
        request.launchFlow(activity, positionCallback, errorCallback);
    }

    public void stopUpdates(PurchaseLauncher request) {
        request.dismiss();
    }
}
