package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Once started, tells every registered request's callback of the location setting and network state
 * each time either changes.
 */
public class LocationTracker {
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static void start(Context context) {
        if (context == null || !started.compareAndSet(false, true)) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                boolean enabled = SystemSettingsChecker.checkSecureSetting(receiverContext);
                boolean connected = NetworkUtils.isNetworkConnected(receiverContext);
                for (LocationRequestEvent event : RequestRegistry.getInstance().getRequests().values()) {
                    if (event.getCallback() != null) {
                        event.getCallback().updateStatus(enabled, connected);
                    }
                }
            }
        }, filter);
    }
}
