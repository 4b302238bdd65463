package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.telnenor.security.StringDecrypter;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorUtils {
    /**
     * Posts to the main looper, so the runnable runs later on the main thread and never inline.
     */
    public static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    };
    /**
     * Runs the runnable synchronously on the caller's thread. Its exceptions reach the caller.
     */
    public static final Executor DIRECT_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };

    public static Executor getMainThreadExecutor() {
        return MAIN_THREAD_EXECUTOR;
    }

    public static Executor getDirectExecutor() {
        return DIRECT_EXECUTOR;
    }

    /**
     * Waits up to 5 seconds, forces a second shutdown, and waits 5 more, so 10 seconds at most. It
     * then throws if threads are still running.
     */
    public static void shutdownAndAwait(ExecutorService executorService) {
        executorService.shutdown();
        try {
            if (!executorService.awaitTermination(5L, TimeUnit.SECONDS)) {
                executorService.shutdownNow();
                if (!executorService.awaitTermination(5L, TimeUnit.SECONDS)) {
                    throw new RuntimeException(StringDecrypter.decrypt("}~z|{"));
                }
            }
        } catch (InterruptedException e) {
            // On interrupt, this forces shutdown again and restores the interrupt flag before
            // rethrowing wrapped.
            executorService.shutdownNow();
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }
}
