package unnamed;

import android.util.Log;

/**
 * Logs to the platform log when its tag is enabled at debug level.
 */
public class DefaultLoggerBackend implements PipelineTraceLog.Backend {
    public static final String TAG = "Logger5";

    @Override
    public void log(String message) {
        if (isEnabled()) {
            Log.d(TAG, message);
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }
}
