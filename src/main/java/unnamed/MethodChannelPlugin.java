package unnamed;

import android.content.Context;

import com.telnenor.security.StringDecrypter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class MethodChannelPlugin implements FlutterPlugin {
    public MethodChannel channel;

    /**
     * Creates the channel and routes its calls to a handler built from the app's content resolver
     * and package manager.
     */
    public final void setup(BinaryMessenger messenger, Context context) {
        String channelName = StringDecrypter.decrypt("\u007f{wt");
        channel = new MethodChannel(messenger, channelName);
        ContentMethodCallHandler handler = new ContentMethodCallHandler(context.getContentResolver(), context.getPackageManager());
        channel.setMethodCallHandler(handler);
    }

    public final void teardown() {
        // Must follow setup, because channel is null before it and after teardown.
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // The application context is used, so the handler holds no activity.
        setup(binding.getBinaryMessenger(), binding.getApplicationContext());
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        teardown();
    }
}
