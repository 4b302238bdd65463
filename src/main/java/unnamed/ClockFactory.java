package unnamed;

import android.os.SystemClock;

/**
 * The process-wide {@link DeviceClock}: wall-clock time, time since boot and the monotonic nano time of
 * the device.
 */
public final class ClockFactory {
    private static final DeviceClock INSTANCE = new DeviceClock() {
        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        @Override
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }

        @Override
        public long nanoTime() {
            return System.nanoTime();
        }
    };

    private ClockFactory() {
    }

    public static DeviceClock getInstance() {
        return INSTANCE;
    }
}
