/*
 * Single shared facade that forwards activity-recognition and activity-transition subscribe and
 * unsubscribe calls to the soft AR service manager it takes from RiemannSoftArService when the
 * instance is built. Each public method logs an info line, then calls the matching service method
 * with null as its last argument. Any Exception thrown is caught and logged through errorOptional,
 * so service exceptions never reach the caller. Transition lists are wrapped in an
 * ActivityTransitionRequest first, and a non-positive update interval is replaced by a default.
 */
package unnamed;

import com.huawei.hms.location.entity.activity.ActivityTransition;
import com.huawei.hms.location.entity.activity.ActivityTransitionRequest;
import com.huawei.location.activity.RiemannSoftArService;
import com.huawei.location.base.activity.AbstractARServiceManager;
import com.huawei.location.base.activity.ISoftARManager;
import com.huawei.location.base.activity.callback.ARCallback;
import com.huawei.location.base.activity.callback.ATCallback;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.List;

public class ActivityRecognitionClient implements ISoftARManager {
    /**
     * Zero-length array used only as the monitor for creating the singleton.
     */
    public static final byte[] lock = new byte[0];

    /**
     * Volatile so a thread that skips the lock still sees a fully constructed instance once
     * another thread has published it.
     */
    public static volatile ActivityRecognitionClient instance;

    public AbstractARServiceManager service = RiemannSoftArService.getInstance();

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from each building an instance.
     */
    public static ActivityRecognitionClient getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ActivityRecognitionClient();
                }
            }
        }
        return instance;
    }

    @Override
    public void removeActivityTransitionUpdates(ATCallback atCallback) {
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~x{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fr"));
        // Exceptions from the service are logged and dropped, so this method returns normally
        // whether or not removal worked.
        try {
            service.removeActivityTransitionUpdates(atCallback, null);
        } catch (Exception e) {
            AppLog.errorOptional(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~x{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fs"), true);
        }
    }

    @Override
    public void removeActivityUpdates(ARCallback arCallback) {
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~x{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fp"));
        try {
            service.removeActivityUpdates(arCallback, null);
        } catch (Exception e) {
            AppLog.errorOptional(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~x{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq"), true);
        }
    }

    @Override
    public void requestActivityTransitionUpdates(List<ActivityTransition> list, ATCallback atCallback) {
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~x{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fv"));
        ActivityTransitionRequest activityTransitionRequest = new ActivityTransitionRequest();
        activityTransitionRequest.setTransitions(list);
        try {
            service.requestActivityTransitionUpdates(activityTransitionRequest, atCallback, null);
        } catch (Exception e) {
            AppLog.errorOptional(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~x{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fw"), true);
        }
    }

    @Override
    public void requestActivityUpdates(long detectionIntervalMillis, ARCallback arCallback) {
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~x{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007ft"));
        // Zero or negative intervals fall back to 30 * 1000 = 30000 ms; for example -5 becomes
        // 30000, while 1 is passed on unchanged.
        if (detectionIntervalMillis <= 0) {
            detectionIntervalMillis = 30 * 1000;
        }
        try {
            service.requestActivityUpdates(detectionIntervalMillis, arCallback, null);
        } catch (Exception e) {
            AppLog.errorOptional(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~x{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fu"), true);
        }
    }
}
