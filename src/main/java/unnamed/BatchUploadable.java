package unnamed;

import android.content.Context;

/**
 * What the engine's manager and its event pipeline both hand to their parts: the worker, the log,
 * the clock and the context.
 */
public interface BatchUploadable {
    TaskExecutor getTaskExecutor();

    LogUtils getLogger();

    DeviceClock getClock();

    Context getContext();
}
