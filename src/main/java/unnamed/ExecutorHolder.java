/*
 * Exposes an Executor, a Scheduler and a way to post Runnable work.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface ExecutorHolder {

    Executor getExecutor();

    Scheduler getScheduler();

    void post(Runnable r);
}
