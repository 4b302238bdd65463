/*
 * Exposes network connectivity to Flutter through one method channel and one event channel. When
 * the engine attaches, setupChannels builds a single ConnectivityReceiver around the system
 * connectivity service and shares it between the method handler and the stream handler. When the
 * engine detaches, teardownChannels unregisters both handlers, cancels the stream and clears the
 * fields, so a later attach starts from fresh objects.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

public class ConnectivityPlugin implements FlutterPlugin {

    public MethodChannel methodChannel;
    public EventChannel eventChannel;
    public NetworkStreamHandler streamHandler;

    /**
     * Both handlers get the same receiver instance, so method calls and streamed events read
     * connectivity through one object. The stream handler is kept in a field because teardown has
     * to cancel it.
     */
    public final void setupChannels(BinaryMessenger messenger, Context context) {
        methodChannel = new MethodChannel(messenger, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{|t|"));
        eventChannel = new EventChannel(messenger, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{|t}"));

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xs|"));
        ConnectivityReceiver connectivityReceiver =
                new ConnectivityReceiver(connectivityManager);

        MethodHandler methodHandler =
                new MethodHandler(connectivityReceiver);

        streamHandler =
                new NetworkStreamHandler(context, connectivityReceiver);
        methodChannel.setMethodCallHandler(methodHandler);
        eventChannel.setStreamHandler(streamHandler);
    }

    /**
     * Handlers are detached before the stream is cancelled and the fields cleared. Calling this
     * before setupChannels throws a NullPointerException, because the channel fields are still
     * null.
     */
    public final void teardownChannels() {
        methodChannel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
        streamHandler.onCancel(null);

        methodChannel = null;
        eventChannel = null;
        streamHandler = null;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        setupChannels(
                flutterPluginBinding.getBinaryMessenger(),
                flutterPluginBinding.getApplicationContext()
        );
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        teardownChannels();
    }
}
