/*
 * Connects a Flutter event channel to an EventPlugin: attach creates the channel and registers
 * this handler, and detach clears it. When a Dart listener subscribes, the sink is stored on the
 * plugin and the plugin is either prepared or started, depending on its state. Cancel unregisters
 * the plugin's listener and drops the sink. setPlugin must be called before any listen or cancel
 * arrives.
 */
package unnamed;

import android.util.Log;

import com.fenrevan.mename.LogWrapper;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

public class EventChannelHandler implements EventChannel.StreamHandler {
    public EventChannel channel;

    public EventPlugin plugin;

    public void setPlugin(EventPlugin plugin) {
        this.plugin = plugin;
    }

    public void attach(BinaryMessenger messenger) {
        // Attaching twice logs and detaches the old channel first, so only one channel keeps this
        // handler.
        if (this.channel != null) {
            Log.wtf(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xz{t"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f~v|"));
            this.detach();
        }
        this.channel = new EventChannel(messenger, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xz{u"));
        this.channel.setStreamHandler(this);
    }

    public void detach() {
        if (this.channel == null) {
            LogWrapper.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xz{t"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f~v~"));
            return;
        }
        this.channel.setStreamHandler(null);
        this.channel = null;
    }

    @Override
    public void onListen(Object args, EventChannel.EventSink events) {
        plugin.eventSink = events;

        // don't start before initialization
        if (plugin.source == null) {
            events.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xyr|"), null, null);
            return;
        }

        // When the plugin is not ready, only prepare runs here, and start is not called on this
        // path.
        if (!plugin.isReady()) {
            plugin.prepare();
            return;
        }

        plugin.start();
    }

    @Override
    public void onCancel(Object args) {
        plugin.dispatcher.unregister(plugin.listener);
        plugin.eventSink = null;
    }
}
