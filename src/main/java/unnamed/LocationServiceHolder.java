package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.HandlerThread;

import com.huawei.hms.location.HwLocationResult;
import com.huawei.hms.location.LocationProviderCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The network location service: subscribes each request (by its uuid) with the system's network
 * provider and hands every fix, as a result with code 0, to the added provider callbacks.
 */
public class LocationServiceHolder {
    public static volatile LocationServiceHolder instance;

    public final List<LocationProviderCallback> callbacks = new CopyOnWriteArrayList<>();
    public final Map<String, LocationListener> listeners = new ConcurrentHashMap<>();
    public HandlerThread handlerThread;

    public static LocationServiceHolder getInstance() {
        if (instance == null) {
            synchronized (LocationServiceHolder.class) {
                if (instance == null) {
                    instance = new LocationServiceHolder();
                }
            }
        }
        return instance;
    }

    public void addCallback(LocationProviderCallback callback) {
        callbacks.add(callback);
    }

    public void requestLocationUpdates(RequestLocationUpdatesRequest request) {
        requestUpdates(request);
    }

    public void removeLocationUpdates(RequestLocationUpdatesRequest request) {
        removeUpdates(request);
    }

    public synchronized void requestUpdates(RequestLocationUpdatesRequest request) {
        LocationRequest locationRequest = request.getLocationRequest();
        LocationManager manager = (LocationManager) AppContext.get().getSystemService(Context.LOCATION_SERVICE);
        if (locationRequest == null || manager == null) {
            AppLog.error("LocationServiceHolder", "requestUpdates: no location request or service");
            return;
        }
        removeUpdates(request);
        if (handlerThread == null) {
            handlerThread = new HandlerThread("LocationServiceHolder");
            handlerThread.start();
        }
        LocationListener listener = this::onLocation;
        try {
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, locationRequest.getInterval(),
                    locationRequest.getSmallestDisplacement(), listener, handlerThread.getLooper());
            listeners.put(request.getUuid(), listener);
        } catch (SecurityException | IllegalArgumentException e) {
            AppLog.error("LocationServiceHolder", "requestUpdates: " + e.getClass().getSimpleName());
        }
    }

    public synchronized void removeUpdates(RequestLocationUpdatesRequest request) {
        LocationListener listener = listeners.remove(request.getUuid());
        LocationManager manager = (LocationManager) AppContext.get().getSystemService(Context.LOCATION_SERVICE);
        if (listener != null && manager != null) {
            manager.removeUpdates(listener);
        }
    }

    public void onLocation(Location location) {
        RequestRegistry.getInstance().setLastLocation(location);
        HwLocationResult result = new HwLocationResult();
        result.setCode(0);
        result.setLocation(location);
        for (LocationProviderCallback callback : callbacks) {
            callback.onLocationChanged(result);
        }
    }
}
