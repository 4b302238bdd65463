package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The executor for blocking I/O work: a pool that grows with the work given to it.
 */
public final class IoExecutorHolder {
    public static final AtomicInteger threadCount = new AtomicInteger();
    public static volatile ExecutorService executor;

    private IoExecutorHolder() {
    }

    public static Executor getExecutor() {
        if (executor == null) {
            synchronized (IoExecutorHolder.class) {
                if (executor == null) {
                    executor = Executors.newCachedThreadPool(r -> {
                        Thread thread = new Thread(r, "io-" + threadCount.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return executor;
    }
}
