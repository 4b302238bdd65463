package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the city file downloads that are running in this process. */
public final class TaskCounter {
    private static final AtomicInteger RUNNING = new AtomicInteger();

    private TaskCounter() {
    }

    public static int getRunningCount() {
        return RUNNING.get();
    }

    public static void increment() {
        RUNNING.incrementAndGet();
    }

    public static void decrement() {
        RUNNING.decrementAndGet();
    }
}
