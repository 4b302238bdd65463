package unnamed;

import android.location.Location;
import android.location.LocationListener;

import com.huawei.hms.location.HwLocationResult;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.huawei.location.router.RouterResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the locations of one request, from a provider (as a LocationListener) or from the
 * location service, and answers the request's router listener for each valid one. While a max wait
 * applies, results are held until MaxWaitManager flushes them.
 */
public abstract class RequestCallbackBase implements LocationListener {
    public RouterListener listener;
    public RequestLocationUpdatesRequest request;
    public LocationReporter.Builder reporter;
    public volatile boolean maxWaitApplied;
    public final List<HwLocationResult> pending = new ArrayList<>();

    public void setMaxWaitApplied(boolean maxWaitApplied) {
        this.maxWaitApplied = maxWaitApplied;
    }

    public void onLocation(HwLocationResult result) {
        onLocationResult(result);
    }

    public void onLocationResult(HwLocationResult result) {
        if (shouldIgnore(result) || !isValid(result.getLocation())) {
            return;
        }
        notifyLocation(result);
    }

    @Override
    public void onLocationChanged(Location location) {
        HwLocationResult result = new HwLocationResult();
        result.setCode(0);
        result.setLocation(location);
        onLocationResult(result);
    }

    /**
     * Told of the location setting and the network state.
     */
    public void updateStatus(boolean enabled, boolean connected) {
        onStateChanged(enabled, connected);
    }

    public void onStateChanged(boolean enabled, boolean connected) {
    }

    public boolean shouldIgnore(HwLocationResult result) {
        if (result == null || result.getLocation() == null) {
            AppLog.info("RequestCallbackBase", "no location in result");
            return true;
        }
        return false;
    }

    public boolean isValid(Location location) {
        if (location == null) {
            return false;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
    }

    public void notifyLocation(HwLocationResult result) {
        if (maxWaitApplied) {
            synchronized (pending) {
                pending.add(result);
            }
            return;
        }
        deliver(result);
    }

    /**
     * Delivers the results held for the max wait, oldest first.
     */
    public void flushPending() {
        List<HwLocationResult> results;
        synchronized (pending) {
            results = new ArrayList<>(pending);
            pending.clear();
        }
        for (HwLocationResult result : results) {
            deliver(result);
        }
    }

    public void deliver(HwLocationResult result) {
        if (listener != null) {
            listener.onResponse(new RouterResponse(result));
        }
        if (reporter != null) {
            reporter.build().reportSuccess(String.valueOf(result.getCode()));
        }
    }
}
