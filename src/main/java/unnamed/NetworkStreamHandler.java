package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import io.flutter.plugin.common.EventChannel;

/**
 * Streams the network type to the Dart side: the current one when listening starts, then each
 * change the system broadcasts.
 */
public class NetworkStreamHandler extends BroadcastReceiver implements EventChannel.StreamHandler {
    public final Context context;
    public final ConnectivityReceiver connectivity;
    public EventChannel.EventSink events;

    public NetworkStreamHandler(Context context, ConnectivityReceiver connectivity) {
        this.context = context;
        this.connectivity = connectivity;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        this.events = events;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        events.success(connectivity.getNetworkType());
    }

    @Override
    public void onCancel(Object arguments) {
        if (events != null) {
            context.unregisterReceiver(this);
            events = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (events != null) {
            events.success(connectivity.getNetworkType());
        }
    }
}
