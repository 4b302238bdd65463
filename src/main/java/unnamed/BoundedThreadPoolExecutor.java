/*
 * Runs submitted tasks on a process-wide, lazily created pool of two worker threads. getInstance
 * hands out one shared instance, and execute simply forwards each task to the fixed thread pool.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BoundedThreadPoolExecutor implements Executor {
    public volatile static Executor defaultExecutor;
    public final ExecutorService threadPool;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock keeps two racing first callers from building two pools.
     */
    public static Executor getInstance() {
        if (defaultExecutor != null) {
            return defaultExecutor;
        }
        synchronized (BoundedThreadPoolExecutor.class) {
            if (defaultExecutor == null) {
                defaultExecutor = new BoundedThreadPoolExecutor();
            }
        }
        return defaultExecutor;
    }

    public BoundedThreadPoolExecutor() {
        // Two threads at most. Extra tasks queue until a worker is free. Each thread is named by
        // formatting a decrypted pattern with this factory's counter, which starts at 0.
        this.threadPool = Executors.newFixedThreadPool(2, new ThreadFactory() {
            public final AtomicInteger threadCount = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(String.format(Locale.US, StringDecrypter.decrypt("~x{|}"), new Object[]{Integer.valueOf(this.threadCount.getAndIncrement())}));
                return thread;
            }
        });
    }

    @Override
    public void execute(Runnable command) {
        this.threadPool.execute(command);
    }
}
