package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description: 定位服务管理类
 */
public class PlatformLocationUpdateManager {

    /**
     * Monitor used only for the one-time creation in getInstance. A zero-length array works as a
     * lock object and holds no data.
     */
    public static final byte[] LOCK = new byte[0];

    /**
     * Volatile, so the unlocked null check in getInstance never sees a half-built instance
     * published by another thread.
     */
    public volatile static PlatformLocationUpdateManager instance = null;

    public LocationDispatcher throttler;

    /**
     * Listeners served by the throttler instead of LocationManager. It is created together with
     * throttler, so whenever it is non-null, throttler is too.
     */
    public List<LocationListener> listeners = null;

    public HandlerThread handlerThread;

    public LocationManager locationManager;

    /**
     * Get instance of PlatformLocationUpdateManager.
     *
     * @return Instance of PlatformLocationUpdateManager.
     */
    public static PlatformLocationUpdateManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                // Second check inside the lock keeps two threads that both saw null from creating
                // two instances.
                if (instance == null) {
                    instance = new PlatformLocationUpdateManager();
                }
            }
        }
        return instance;
    }

    public PlatformLocationUpdateManager() {
        // Location callbacks are delivered on this thread's looper. locationManager stays null if
        // the service lookup returns any other type.
        handlerThread = new HandlerThread(StringDecrypter.decrypt("x~w~"));
        handlerThread.start();
        Object managerObj = AppContext.getContext().getSystemService(StringDecrypter.decrypt("}|r"));
        if (managerObj instanceof LocationManager) {
            locationManager = (LocationManager) managerObj;
        }
    }

    /**
     * Get the last known location by provider.
     *
     * @param provider The location provider name.
     * @return Android original location object, or null if it is not available.
     */
    public synchronized Location getLastKnownLocation(final String provider) {
        // Null when the provider has no cached fix or permission is missing. The SecurityException
        // is logged, not rethrown.
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(provider);
        } catch (SecurityException ex) {
            AppLog.error(StringDecrypter.decrypt("x~w\u007f"), StringDecrypter.decrypt("x~wx"));
        }
        return location;
    }

    /**
     * Register for location updates using the provider chosen by the request's priority.
     *
     * @param request  Contains parameters of location updates request.
     * @param listener A LocationListener whose onLocationChanged(Location) method will be called for
     *                 each location update.
     */
    public synchronized void requestLocationUpdates(final RequestLocationUpdatesRequest request, final LocationListener listener) {
        // Without permission the request is dropped after logging, and the listener never receives
        // updates.
        if (!PermissionChecker.hasPermission(AppContext.getContext(), StringDecrypter.decrypt("}sp"))) {
            AppLog.error(StringDecrypter.decrypt("x~w\u007f"), StringDecrypter.decrypt("x~wz"));
            return;
        }
        LocationRequest locationRequest = request.getLocationRequest();
        // An empty tid or a missing LocationRequest is rejected before anything is registered.
        if (TextUtils.isEmpty(request.getTid()) || locationRequest == null) {
            AppLog.error(StringDecrypter.decrypt("x~w\u007f"), StringDecrypter.decrypt("x~t~"));
            return;
        }
        String param = StringDecrypter.decrypt("x~w{")
                + locationRequest.getPriority() + StringDecrypter.decrypt("x~wt")
                + locationRequest.getInterval() + StringDecrypter.decrypt("x~wu")
                + locationRequest.getSmallestDisplacement();
        AppLog.info(StringDecrypter.decrypt("x~w\u007f"), param);
        String locProvider;
        // Priorities 100 and 200 share one provider and 105 uses another. Any other priority is
        // logged and rejected.
        if (locationRequest.getPriority() == 100
                || locationRequest.getPriority() == 200) {
            locProvider = StringDecrypter.decrypt("}sw");
        } else if (locationRequest.getPriority() == 105) {
            locProvider = StringDecrypter.decrypt("}rwu");
        } else {
            AppLog.error(StringDecrypter.decrypt("x~w\u007f"), StringDecrypter.decrypt("x~t|"));
            return;
        }
        // Throttling applies only to the first provider, and only when the extras hold the exact
        // expected string under that key. Null extras never throttle.
        boolean useThrottle = false;
        if (locProvider.equals(StringDecrypter.decrypt("}sw"))) {
            Map<String,String> extraMap = locationRequest.getExtras();
            if (extraMap != null) {
                Object isFq = extraMap.get(StringDecrypter.decrypt("x~t}"));
                useThrottle = StringDecrypter.decrypt("\u007f\u007fv|").equals(isFq);
            } else {
                useThrottle = false;
            }
        }
        if (useThrottle) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (throttler == null) {
                throttler = new LocationDispatcher();
            }
            // When the throttler takes the listener, LocationManager is not called.
            // Remove-then-add keeps one entry per listener even if it is requested twice.
            if (throttler.tryThrottle(locationRequest.getInterval(), locationRequest.getSmallestDisplacement(), listener)) {
                listeners.remove(listener);
                listeners.add(listener);
                return;
            }
        }
        if (handlerThread == null) {
            handlerThread = new HandlerThread(StringDecrypter.decrypt("x~w~"));
            handlerThread.start();
        }
        try {
            // Updates arrive on handlerThread, not the caller's thread. All failures are only
            // logged, so the caller cannot tell whether registration succeeded.
            locationManager.requestLocationUpdates(locProvider, locationRequest.getInterval(), locationRequest.getSmallestDisplacement(), listener, handlerThread.getLooper());
        } catch (SecurityException e) {
            AppLog.error(StringDecrypter.decrypt("x~w\u007f"), "LocationManager requestLocationUpdates throw SecurityException");
        } catch (IllegalArgumentException e2) {
            AppLog.error(StringDecrypter.decrypt("x~w\u007f"), StringDecrypter.decrypt("~zqy"));
        } catch (Exception e) {
            AppLog.error(StringDecrypter.decrypt("x~w\u007f"), StringDecrypter.decrypt("~zqx"));
        }
    }

    /**
     * Removes location updates for the given listener.
     * <p>
     * Location updates that were requested through {@link #requestLocationUpdates(RequestLocationUpdatesRequest, LocationListener)
     * requestLocationUpdates} will be stopped.
     *
     * @param listener The listener that should stop receiving updates.
     */
    public synchronized void removeLocationUpdates(LocationListener listener) {
        AppLog.info(StringDecrypter.decrypt("x~w\u007f"), StringDecrypter.decrypt("x~wy"));
        if (!PermissionChecker.hasPermission(AppContext.getContext(), StringDecrypter.decrypt("}sp"))) {
            AppLog.error(StringDecrypter.decrypt("x~w\u007f"), StringDecrypter.decrypt("x~wz"));
            return;
        }
        // A listener found here was served by the throttler, so the throttler is told, and
        // LocationManager too in case it was requested there later. Any
        // other listener is treated as registered with LocationManager.
        if (listeners != null) {
            if (listeners.remove(listener)) {
                throttler.removeListener(listener);
                locationManager.removeUpdates(listener);
                return;
            }
        }
        locationManager.removeUpdates(listener);
    }
}
