package unnamed;

import android.os.SystemClock;

/** The device's own time since boot. */
public final class DefaultTimeSource implements TimeSource {
    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
