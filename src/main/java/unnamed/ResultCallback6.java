package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Passes the settings outcome to the Flutter channel result as a boolean.
 */
public final class ResultCallback6 implements SettingsIntentLauncher.ResultCallback {
    public final MethodChannel.Result result;

    public ResultCallback6(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onResult(boolean success) {
        this.result.success(success);
    }
}
