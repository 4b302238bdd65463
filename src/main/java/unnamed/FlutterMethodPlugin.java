/*
 * Connects a Flutter method channel to PlatformActions. onAttachedToEngine creates the channel,
 * registers this handler and keeps the application context; onDetachedFromEngine removes the
 * handler and drops the context. onMethodCall maps three method names to apply, clear and query,
 * and answers any other name with notImplemented.
 */
package unnamed;

import android.content.Context;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterMethodPlugin implements MethodChannel.MethodCallHandler, FlutterPlugin {

    public Context context;
    public MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxut"));
        channel.setMethodCallHandler(this);
        context = binding.getApplicationContext();
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        context = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxuu"))) {
            // The argument goes through toString and Integer.valueOf before any reply is sent. A
            // missing argument therefore throws NullPointerException, and a non-numeric one throws
            // NumberFormatException.
            int sec = Integer.valueOf(call.argument(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fys\u007f")).toString());
            PlatformActions.apply(context, sec);
            result.success(null);
        } else if (call.method.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxz|"))) {
            PlatformActions.clear(context);
            result.success(null);
        } else if (call.method.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxz}"))) {
            result.success(PlatformActions.query(context));
        } else {
            result.notImplemented();
        }

    }
}
