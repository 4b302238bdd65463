package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Answers the Dart side's "check" call with the current network type.
 */
public class MethodHandler implements MethodChannel.MethodCallHandler {
    public final ConnectivityReceiver connectivity;

    public MethodHandler(ConnectivityReceiver connectivity) {
        this.connectivity = connectivity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if ("check".equals(call.method)) {
            result.success(connectivity.getNetworkType());
        } else {
            result.notImplemented();
        }
    }
}
