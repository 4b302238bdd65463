package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.huawei.hms.location.HwLocationResult;
import com.huawei.hms.location.LocationProviderCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.huawei.hms.support.api.location.common.exception.LocationStatusCode;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Lazily created singleton that registers, removes and dispatches location update requests kept in
 * RequestRegistry.
 */
public class LocationRequestRouter {
    /**
     * Read once at class load. It chooses between the dispatcher path and the
     * LocationServiceHolder path for the whole process.
     */
    public static final boolean useHmsLocation = SdkInfo.hasPropertyValue();

    public RequestUpdatesHandler dispatcher;
    /**
     * volatile is needed for the double-checked creation in getInstance, so other threads never
     * see a partly built instance.
     */
    public static volatile LocationRequestRouter instance;
    /**
     * Empty array used only as a monitor for creating the instance.
     */
    public static final byte[] lock = new byte[0];
    public Handler handler;
    public RequestScheduler scheduler;

    public LocationRequestRouter() {
        dispatcher = new RequestUpdatesHandler();
        LocationServiceHolder.getInstance().addCallback(new LocationProviderCallback() {
            @Override
            public void onLocationChanged(HwLocationResult result) {
                // Results are dropped only when neither permission is held. Either one is enough
                // to dispatch.
                if (!PermissionChecker.hasPermission(AppContext.get(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sp")) &&
                        !PermissionChecker.hasPermission(AppContext.get(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~zsz"))) {
                    AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{xuz"));
                    return;
                }
                dispatchLocation(LocationRequestRouter.this, result);
            }
        });
        AppContext.init(AppContext.get());
    }

    public static LocationRequestRouter getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LocationRequestRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Entries that lack a callback or an id, or that fail validation, are pruned here while
     * results are delivered to the rest.
     */
    public static void dispatchLocation(LocationRequestRouter locationHelper2, HwLocationResult result) {
        Iterator<Map.Entry<String, LocationRequestEvent>> iterator = RequestRegistry.getInstance().getRequests().entrySet().iterator();
        while (iterator.hasNext()) {
            LocationRequestEvent event = iterator.next().getValue();
            if (event == null) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvz"));
                continue;
            }

            if (event.getCallback() == null || TextUtils.isEmpty(event.getId())
                    || !LocationHelper.isRequestValid(event.getRequest())) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rv{"));
                // Removal goes through the iterator rather than the map, so the loop can keep
                // iterating. removeRequest then releases the provider side.
                iterator.remove();
                locationHelper2.removeRequest(event);
                continue;
            }

            int priority = event.getPriority();
            // Only these priorities receive results. Entries with other values stay registered but
            // are skipped.
            if (priority == 100 || priority == 102 || priority == 104 || priority == 300) {
                event.getCallback().onLocation(result);
            }
        }
    }

    public final void removeRequest(LocationRequestEvent event) {
        RequestLocationUpdatesRequest request = event.getRequest();

        // This registration happens before the type check, so it also runs for types that are
        // rejected below.
        if (request != null) {
            MaxWaitManager.Companion.getInstance().register(event, request.getTid());
        }

        String uuid = request == null ? null : request.getUuid();
        String type = event.getType();

        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rt}") + uuid + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rt~") + type);

        // Depending on type, removal goes through handleRequest, through PlatformLocationUpdateManager,
        // or both. An unknown type returns before the scheduler is touched.
        if (TextUtils.equals(type, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}st"))) {
            handleRequest(event);
        } else if (TextUtils.equals(type, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwt"))) {
            PlatformLocationUpdateManager.getInstance().removeLocationUpdates(event.getCallback());
            handleRequest(event);
        } else if (TextUtils.equals(type, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwu"))
                || TextUtils.equals(type, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sw"))) {
            PlatformLocationUpdateManager.getInstance().removeLocationUpdates(event.getCallback());
        } else {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rt\u007f"));
            return;
        }

        synchronized (this) {
            int priority = event.getPriority();
            // Only high-priority removals refresh the scheduler.
            if (scheduler != null && isHighPriority(priority)) {
                scheduler.update();
            }

            Map<String, LocationRequestEvent> requests = RequestRegistry.getInstance().getRequests();
            // Once the registry is empty the scheduler is stopped and dropped. The next request
            // creates a fresh one.
            if (requests.isEmpty() && scheduler != null) {
                scheduler.stop();
                scheduler = null;
            }
        }
    }

    public final void handleRequest(LocationRequestEvent event) {
        // An event without a request has nothing registered with a provider to remove.
        if (event.getRequest() == null) {
            return;
        }
        if (useHmsLocation) {
            dispatcher.removeUpdates(event);
        } else {
            LocationServiceHolder.getInstance().removeUpdates(event.getRequest());
        }
    }

    /**
     * Returns null when the settings check fails. The GPS fix is preferred over the cached one
     * only when it is more than one minute newer, for example GPS at 100 s and cache at 30 s. The
     * result is then compared with the fused fix: within 11 s the lower accuracy radius wins (ties
     * go to the provider fix), otherwise the newer fix wins. For example, a fused fix 5 s newer is
     * judged on accuracy, while one 20 s newer wins outright.
     */
    public Location getLastKnownLocation() {
        if (!SystemSettingsChecker.checkSecureSetting(AppContext.get())) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rw|"));
            return null;
        }

        Location fusedProviderLocation = PlatformLocationUpdateManager.getInstance().getLastKnownLocation(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sw"));
        Location gpsLocation = PlatformLocationUpdateManager.getInstance().getLastKnownLocation(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}st"));
        Location cachedLocationResult = RequestRegistry.getInstance().getLastLocation();
        Location providerLocation;

        if (gpsLocation == null) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rw}"));
            providerLocation = cachedLocationResult;
        } else {
            if (cachedLocationResult == null) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rw~"));
                providerLocation = gpsLocation;
            } else {
                // Elapsed-realtime timestamps count from boot, so these comparisons are unaffected
                // by wall-clock changes.
                long providerLocationTime = gpsLocation.getElapsedRealtimeNanos();
                long cachedLocationTime = cachedLocationResult.getElapsedRealtimeNanos();

                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rw\u007f") + providerLocationTime +
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwx") + cachedLocationTime);

                long missTime = TimeUnit.MINUTES.toNanos(1);
                if (providerLocationTime - cachedLocationTime > missTime) {
                    providerLocation = gpsLocation;
                } else {
                    providerLocation = cachedLocationResult;
                }
            }
        }

        if (fusedProviderLocation == null) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwy"));
            return providerLocation;
        }

        if (providerLocation == null) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwz"));
            return fusedProviderLocation;
        }

        long fusedLocationTime = fusedProviderLocation.getElapsedRealtimeNanos();
        long providerLocationTime = providerLocation.getElapsedRealtimeNanos();
        if ((Math.abs(fusedLocationTime - providerLocationTime) < TimeUnit.SECONDS.toNanos(11))) {
            if (fusedProviderLocation.getAccuracy() < providerLocation.getAccuracy()) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwz"));
                return fusedProviderLocation;
            } else {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwy"));
                return providerLocation;
            }
        }

        if (fusedLocationTime > providerLocationTime) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwz"));
            return fusedProviderLocation;
        }

        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwy"));
        return providerLocation;
    }

    public void requestUpdates(LocationRequestEvent event, RouterListener callback) {
        // Locks on this. requestUpdatesByType takes the same lock, which is reentrant, so calling
        // it from inside is fine.
        synchronized (this) {
            // An existing request with the same id is removed first, so each id maps to one active
            // request. A failed removal is only logged, and registration continues.
            if (RequestRegistry.getInstance().hasRequest(event.getId())) {
                try {
                    removeRequestById(event.getId());
                } catch (ModelException e) {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvt"));
                }
            }

            int priority = event.getPriority();
            RequestLocationUpdatesRequest request = event.getRequest();

            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvu") + priority);

            RequestCallbackBase updateRequest;

            // 300 goes through createRequest and 200 through PlatformLocationUpdateManager. Every other
            // priority is handed to requestUpdatesByType, which does its own start and scheduling,
            // so this method returns there.
            if (priority == 300) {
                updateRequest = createRequest(event, callback);
            } else if ((priority == 200)) {
                updateRequest = new RequestCallback(request, callback);
                boolean isWaitSet = applyMaxWaitTime(event, updateRequest);
                updateRequest.setMaxWaitApplied(isWaitSet);

                event.setCallback(updateRequest);
                RequestRegistry.getInstance().addRequest(event);
                PlatformLocationUpdateManager.getInstance().requestLocationUpdates(request, updateRequest);
            } else {
                requestUpdatesByType(event, callback);
                return;
            }

            updateRequest.listener.onStart();
            scheduleUpdate(updateRequest);

            int priorityValue = event.getPriority();
            if (scheduler == null) {
                scheduler = new RequestScheduler();
            }
            // A scheduler is created for any registered request but started only for high
            // priorities, and 200 is not one.
            if (isHighPriority(priorityValue)) {
                scheduler.start();
            }
        }
    }

    /**
     * 100 receives results in dispatchLocation but does not count as high priority.
     */
    public final boolean isHighPriority(int priority) {
        return priority == 300 || priority == 102 || priority == 104;
    }

    public final RequestCallbackBase createRequest(LocationRequestEvent event, RouterListener callback) {
        RequestCallbackBase requestCallback = null;
        if (useHmsLocation) {
            requestCallback = new LocationUpdateHandler(event.getRequest(), callback);
            boolean isSet = applyMaxWaitTime(event, requestCallback);
            requestCallback.setMaxWaitApplied(isSet);
            // The callback is set before the event enters the registry. dispatchLocation removes
            // entries without a callback, so reversing these steps could drop the request.
            event.setCallback(requestCallback);
            RequestRegistry.getInstance().addRequest(event);
            dispatcher.requestUpdates(event);
        } else {
            requestCallback = new PassiveRequestCallback(event.getRequest(), callback);
            boolean isSet = applyMaxWaitTime(event, requestCallback);
            requestCallback.setMaxWaitApplied(isSet);
            event.setCallback(requestCallback);
            RequestRegistry.getInstance().addRequest(event);
            LocationServiceHolder.getInstance().requestUpdates(event.getRequest());
        }
        return requestCallback;
    }

    /**
     * Schedules max-wait handling only when maxWait is at least twice the interval. With a 5000 ms
     * interval, 10000 ms is scheduled and 8000 ms is not. Any nonzero max wait is then cleared on
     * the request either way, so a second call on the same event returns false.
     */
    public final boolean applyMaxWaitTime(LocationRequestEvent event, RequestCallbackBase updateRequest) {
        LocationRequest locationRequest = event.getLocationRequest();
        boolean isWaitTimeSet = false;

        if (locationRequest == null) {
            return false;
        }

        long maxWaitTimeMilli = locationRequest.getMaxWaitTime();
        if (maxWaitTimeMilli != 0) {
            long intervalMilli = locationRequest.getInterval();
            if (maxWaitTimeMilli >= 2 * intervalMilli) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rty"));
                MaxWaitManager.Companion.getInstance().schedule(updateRequest, event.getUid(), locationRequest.getMaxWaitTime(), locationRequest);
                isWaitTimeSet = true;
            }
            locationRequest.setMaxWaitTime(0);
        }
        return isWaitTimeSet;
    }
    public final void scheduleUpdate(final RequestCallbackBase callback) {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rtx"));
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        // The status is sampled 100 ms after the request is set up, on a background thread, rather
        // than at call time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isEnabled = SystemSettingsChecker.checkSecureSetting(AppContext.get());
                boolean isConnected = NetworkUtils.isNetworkConnected(AppContext.get());
                callback.updateStatus(isEnabled, isConnected);
            }
        }, 100);
    }

    public void requestUpdatesByType(LocationRequestEvent event, RouterListener listener) {
        synchronized(this) {
            if (RequestRegistry.getInstance().hasRequest(event.getId())) {
                try {
                    removeRequestById(event.getId());
                } catch (ModelException e) {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rw{"));
                }
            }

            RequestLocationUpdatesRequest request = event.getRequest();
            RequestCallbackBase requestCallback = null;

            if (TextUtils.equals(event.getType(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}st"))) {
                requestCallback = createRequest(event, listener);
            } else if (TextUtils.equals(event.getType(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwt"))) {
                if (useHmsLocation) {
                    requestCallback = new ServiceRequestCallback(event.getRequest(), listener);
                    requestCallback.setMaxWaitApplied(applyMaxWaitTime(event, requestCallback));
                    event.setCallback(requestCallback);
                    RequestRegistry.getInstance().addRequest(event);
                    dispatcher.requestUpdates(event);
                    // On this path the request is registered with both the dispatcher and
                    // PlatformLocationUpdateManager.
                    PlatformLocationUpdateManager.getInstance().requestLocationUpdates(event.getRequest(), requestCallback);
                } else {
                    requestCallback = new LegacyRequestCallback(event.getRequest(), listener);
                    requestCallback.setMaxWaitApplied(applyMaxWaitTime(event, requestCallback));
                    event.setCallback(requestCallback);
                    RequestRegistry.getInstance().addRequest(event);
                    LocationServiceHolder.getInstance().requestUpdates(event.getRequest());
                    PlatformLocationUpdateManager.getInstance().requestLocationUpdates(event.getRequest(), requestCallback);
                }

            } else if (TextUtils.equals(event.getType(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwu"))) {
                requestCallback = new PassiveRequestCallback(request, listener);
                boolean isMaxWaitSet = applyMaxWaitTime(event, requestCallback);
                requestCallback.setMaxWaitApplied(isMaxWaitSet);

                event.setCallback(requestCallback);
                RequestRegistry.getInstance().addRequest(event);
                PlatformLocationUpdateManager.getInstance().requestLocationUpdates(request, requestCallback);
            } else {
                // An unknown type returns before onStart, leaving nothing registered for the
                // event.
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rt|"));
                return;
            }

            listener.onStart();
            scheduleUpdate(requestCallback);

            int priority = event.getPriority();
            if (this.scheduler == null) {
                this.scheduler = new RequestScheduler();
            }
            if (isHighPriority(priority)) {
                this.scheduler.start();
            }
        }
    }

    /**
     * Throws 10804 when the id is unknown or has no type. Both callers above catch it and only
     * log.
     */
    public void removeRequestById(String id) throws ModelException {
        LocationRequestEvent event = RequestRegistry.getInstance().getRequest(id);
        if (event == null || TextUtils.isEmpty(event.getType())) {
            throw new ModelException(10804, LocationStatusCode.getStatusCodeString(10804));
        }
        removeRequest(event);
    }
}
