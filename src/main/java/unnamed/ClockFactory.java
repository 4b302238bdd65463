package unnamed;

import android.os.SystemClock;

/**
 * The process-wide {@link Clock2}: wall-clock time, time since boot and the monotonic nano time of
 * the device.
 */
public final class ClockFactory {
    private static final Clock2 INSTANCE = new Clock2() {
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

    public static Clock2 getInstance() {
        return INSTANCE;
    }
}
