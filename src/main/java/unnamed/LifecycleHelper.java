package unnamed;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ApiKey;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the API keys that an activity's {@link GoogleApi}s use: when a connection of one of them
 * fails with a resolution, the resolution starts from that activity while it is not finishing.
 */
public final class LifecycleHelper {
    public static final int REQUEST_CODE = 1;
    public static final Map<Activity, LifecycleHelper> helpersByActivity = new WeakHashMap<>();

    public final WeakReference<Activity> activity;
    public final Set<ApiKey<?>> keys = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public LifecycleHelper(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static void attach(Activity activity, ClientManager manager, ApiKey<?> key) {
        LifecycleHelper helper;
        synchronized (helpersByActivity) {
            helper = helpersByActivity.get(activity);
            if (helper == null) {
                helper = new LifecycleHelper(activity);
                helpersByActivity.put(activity, helper);
                manager.helpers.add(helper);
            }
        }
        helper.keys.add(key);
    }

    public final boolean resolve(ApiKey<?> key, ConnectionResult result) {
        Activity host = this.activity.get();
        if (host == null || host.isFinishing() || !this.keys.contains(key) || !result.hasResolution()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                result.startResolutionForResult(host, REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                // The resolution's intent was cancelled; the calls have failed with the result already.
            }
        });
        return true;
    }
}
