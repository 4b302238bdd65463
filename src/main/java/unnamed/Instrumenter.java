package unnamed;

import android.os.Trace;

/**
 * Traces pipeline work handed to other threads as sections of the system trace, while tracing is
 * on.
 */
public final class Instrumenter {
    private Instrumenter() {
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }

    /** The runnable as it is when there is no tag; otherwise run inside a trace section so named. */
    public static Runnable decorateRunnable(Runnable runnable, String tag) {
        if (tag == null) {
            return runnable;
        }
        return () -> {
            Trace.beginSection(tag);
            try {
                runnable.run();
            } finally {
                Trace.endSection();
            }
        };
    }
}
