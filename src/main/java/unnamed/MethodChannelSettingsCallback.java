package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Passes the settings outcome to the Flutter channel result as a boolean.
 */
public final class MethodChannelSettingsCallback implements SettingsIntentLauncher.ResultCallback {
    public final MethodChannel.Result result;

    public MethodChannelSettingsCallback(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onResult(boolean success) {
        this.result.success(success);
    }
}
