package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executor for computation: one thread per processor.
 */
public final class CpuExecutorHolder {
    public static final AtomicInteger threadCount = new AtomicInteger();
    public static volatile ExecutorService executor;

    private CpuExecutorHolder() {
    }

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (CpuExecutorHolder.class) {
                if (executor == null) {
                    executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(), r -> {
                        Thread thread = new Thread(r, "cpu-" + threadCount.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return executor;
    }
}
