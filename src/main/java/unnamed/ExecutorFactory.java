/*
 * Static factory that returns shared executors from holder classes and a bounded pool singleton,
 * or wraps a given Handler or Executor in a new adapter each time it is called.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorFactory {

    public static Executor ioExecutor() {
        return IoExecutorHolder.getExecutor();
    }

    public static Executor cpuExecutor() {
        return CpuExecutorHolder.getExecutor();
    }

    public static Executor networkExecutor() {
        return BoundedThreadPoolExecutor.getInstance();
    }


    public static ScheduledExecutorService scheduledExecutor() {
        return MainExecutorHolder.getExecutor();
    }

    /**
     * Nothing is cached here: every call builds a new adapter around the handler.
     */
    public static ScheduledExecutorService handlerScheduler(Handler handler) {
        return new ScheduledHandlerExecutor(handler);
    }

    public static Executor serialExecutor(Executor executor) {
        return new SerialExecutor(executor);
    }

}
