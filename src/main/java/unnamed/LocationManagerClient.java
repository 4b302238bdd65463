package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Positions from the platform location manager: the GPS provider for the better accuracies, the
 * network provider otherwise, whichever of them is on.
 */
public class LocationManagerClient implements PurchaseLauncher, LocationListener {
    public final LocationManager locationManager;
    public final LocationOptions options;
    public PurchaseRequest positionCallback;
    public PurchaseCallback errorCallback;
    public boolean running;

    public LocationManagerClient(Context context, LocationOptions options) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.options = options;
    }

    public String chooseProvider() {
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps && (options.accuracy >= 3 || !network)) {
            return LocationManager.GPS_PROVIDER;
        }
        return network ? LocationManager.NETWORK_PROVIDER : null;
    }

    @Override
    public void launchFlow(Activity activity, PurchaseRequest purchaseRequest, PurchaseCallback purchaseCallback) {
        String provider = chooseProvider();
        if (provider == null) {
            purchaseCallback.onError(PermissionError.locationServicesDisabled);
            return;
        }
        positionCallback = purchaseRequest;
        errorCallback = purchaseCallback;
        running = true;
        locationManager.requestLocationUpdates(provider, options.timeInterval, options.distanceFilter,
                this, Looper.getMainLooper());
    }

    /** No settings screen is ever shown, so no activity result is ours. */
    @Override
    public boolean matchesResult(int requestCode, int resultCode) {
        return false;
    }

    /** Hands over the last known position of the chosen provider. */
    @Override
    public void handleUpdate(PurchaseRequest newPurchaseRequest, PurchaseCallback newPurchaseCallback) {
        String provider = chooseProvider();
        if (provider == null) {
            newPurchaseCallback.onError(PermissionError.locationServicesDisabled);
            return;
        }
        newPurchaseRequest.onPositionChanged(locationManager.getLastKnownLocation(provider));
    }

    @Override
    public void setListener(PurchaseListener listener) {
        listener.onLocationServiceResult(chooseProvider() != null);
    }

    @Override
    public void dismiss() {
        running = false;
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (running && positionCallback != null) {
            positionCallback.onPositionChanged(location);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        if (running && errorCallback != null && chooseProvider() == null) {
            errorCallback.onError(PermissionError.locationServicesDisabled);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }
}
