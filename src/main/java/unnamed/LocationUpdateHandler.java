/*
 * Merges fixes from two sources and delivers one result through the inherited handler: results
 * arrive through onLocationResult, and fixes arrive through onLocationChanged and are kept as
 * gpsLocation. While the inherited active flag is set, fixes are only stored and a 1002 message is
 * queued. handleMessage then picks between the stored fixes and passes the pick to handleBundle,
 * which clears active once a fix passes isValid. After that, each incoming result is weighed
 * against the stored GPS fix by age and accuracy and posted as a 1001 message.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;
import android.os.Message;

import com.huawei.hms.location.HwLocationResult;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class LocationUpdateHandler extends LocationCallbackBase {
    /**
     * Set only while active, from onLocationResult; read when handleMessage chooses a fix.
     */
    public Location networkLocation;
    /**
     * Set by onLocationChanged after its extras and provider are rewritten; used in both modes.
     */
    public Location gpsLocation;

    @Override
    public void onLocationResult(HwLocationResult hwLocationResult) {
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxz~");
        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxz}") + active);
        // Not active: choose between this result's fix and the stored GPS fix right away.
        if (!active.get()) {
            Location location = hwLocationResult.getLocation();
            Location gpsLocation = this.gpsLocation;
            // With both fixes null, location stays null and the check below returns without
            // delivering.
            if (location == null && gpsLocation == null) {
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxz\u007f"));
            } else if (location == null) {
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxzx"));
                location = gpsLocation;
            } else if (gpsLocation == null) {
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxzy"));
            } else if (location.getElapsedRealtimeNanos() > gpsLocation.getElapsedRealtimeNanos() + 20000000000L) {
                // More than 20 seconds newer than the GPS fix.
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxzz"));
            } else if (gpsLocation.getElapsedRealtimeNanos() > location.getElapsedRealtimeNanos() + 20000000000L) {
                // The GPS fix is more than 20 seconds newer, so it replaces the result's fix.
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxz{"));
                location = gpsLocation;
            } else {
                // Fixes within 20 seconds of each other, e.g. 5 seconds apart, are chosen by
                // accuracy.
                location = selectBetterLocation(location, gpsLocation);
            }
            if (location == null) {
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxzt"));
                return;
            }
            // The chosen fix is written into this result object, so a GPS fix can go out inside
            // it.
            hwLocationResult.setLocation(location);
            deliverResult(hwLocationResult);
        } else {
            // Active: only store the fix and let the 1002 message do the choosing.
            networkLocation = hwLocationResult.getLocation();
            // Requeues 1002 to run at once when none is pending or the other source already has a
            // fix; otherwise a pending message, such as the 3000 ms one from the constructor, is
            // left to fire.
            if (!this.handler.hasMessages(1002) || this.gpsLocation != null) {
                this.handler.removeMessages(1002);
                this.handler.sendEmptyMessage(1002);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxz~");
        if (location == null) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fx{{"));
            return;
        }
        // Adds an int of 32 under a fixed key to the fix's extras and replaces its provider name
        // before storing it.
        BundleReader bundleReader = new BundleReader(location.getExtras());
        bundleReader.putInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{"), 32);
        location.setExtras(bundleReader.toBundle());
        location.setProvider(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}st"));
        this.gpsLocation = location;
        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fx{t") + this.active);
        // Same requeue rule as onLocationResult, mirrored: it runs only while active and checks
        // networkLocation.
        if (this.active.get() && (!this.handler.hasMessages(1002) || this.networkLocation != null)) {
            this.handler.removeMessages(1002);
            this.handler.sendEmptyMessage(1002);
        }
    }

    public LocationUpdateHandler(RequestLocationUpdatesRequest requestLocationUpdatesRequest, RouterListener routerListener) {
        this.reporter = new LocationReporter.Builder().setApiName(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fy{")).setTransactionId(requestLocationUpdatesRequest.getTid());
        this.listener = routerListener;
        this.request = requestLocationUpdatesRequest;
        // Queues a first 1002 after 3000 ms, so handleMessage runs even if no fix arrives to
        // trigger it.
        this.handler.sendEmptyMessageDelayed(1002, 3000);
    }

    @Override
    public void handleBundle(Bundle bundle) {
        HwLocationResult hwLocationResult = (HwLocationResult) new BundleReader(bundle).getParcelable(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxr"));
        // A result that passes shouldIgnore and isValid clears active, so later results take the
        // direct path in onLocationResult.
        if (shouldIgnore(hwLocationResult)) {
            return;
        }
        if (isValid(hwLocationResult.getLocation())) {
            this.active.set(false);
            notifyLocation(hwLocationResult);
        }
    }

    @Override
    public void handleMessage(Message message) {
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxz~");
        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxzu"));
        // Either field may be null; the choice is null only when both are.
        Location location = selectBetterLocation(this.networkLocation, this.gpsLocation);
        if (location == null) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fx{|"));
            return;
        }
        // Builds a new result with code 0 under the same key that handleBundle reads back.
        HwLocationResult hwLocationResult = new HwLocationResult();
        hwLocationResult.setCode(0);
        hwLocationResult.setLocation(location);
        Bundle bundle = new Bundle();
        bundle.putParcelable(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxr"), hwLocationResult);
        handleBundle(bundle);
    }

    @Override
    public void onStateChanged(boolean enabled, boolean flag) {
        // Only disabling is acted on; enabling leaves active as it is.
        if (!enabled) {
            setActive(false);
        }
    }

    /**
     * A missing fix loses first, then a fix without accuracy, then the larger accuracy radius;
     * ties go to otherLocation. Example: accuracies 12 and 30 return location, and equal
     * accuracies return otherLocation.
     */
    public Location selectBetterLocation(Location location, Location otherLocation) {
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxz~");
        if (location == null && otherLocation == null) {
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fx{}"));
            return null;
        } else if (location == null) {
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxzx"));
            return otherLocation;
        } else if (otherLocation == null) {
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fx{~"));
            return location;
        } else {
            boolean hasAccuracy = location.hasAccuracy();
            boolean otherHasAccuracy = otherLocation.hasAccuracy();
            if (!hasAccuracy) {
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fx{\u007f"));
                return otherLocation;
            } else if (!otherHasAccuracy) {
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fx{x"));
                return location;
            } else if (location.getAccuracy() < otherLocation.getAccuracy()) {
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fx{y"));
                return location;
            } else {
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fx{z"));
                return otherLocation;
            }
        }
    }

    public void deliverResult(HwLocationResult hwLocationResult) {
        // Forces code 0 and posts the result in a 1001 message's data bundle, under the key that
        // handleBundle reads.
        hwLocationResult.setCode(0);
        Message obtainMessage = this.handler.obtainMessage(1001);
        Bundle bundle = new Bundle();
        bundle.putParcelable(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fxr"), hwLocationResult);
        obtainMessage.setData(bundle);
        this.handler.sendMessage(obtainMessage);
    }
}
