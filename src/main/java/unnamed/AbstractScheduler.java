package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.concurrent.TimeUnit;

/**
 * Base class for a Scheduler that runs actions on workers, either immediately or after a delay.
 */
public abstract class AbstractScheduler {
    /**
     * Read once at class load from two system properties, with a default count of 15 and a default
     * unit string. For example, if the unit falls back to minutes, the result is 15 min =
     * 900,000,000,000 ns.
     */
    public static final long TIMEOUT_NANOS = parseTimeout(
            Long.getLong(StringDecrypter.decrypt( "}~qtr"), 15L),
            System.getProperty(StringDecrypter.decrypt( "}~qu{"), StringDecrypter.decrypt( "}~quz")));

    /**
     * Two unit strings, compared case-insensitively, select seconds or milliseconds; any other
     * string, null included, means minutes.
     */
    public static long parseTimeout(final long m, final String timeoutUnitString) {
        if (StringDecrypter.decrypt( "}~quy").equalsIgnoreCase(timeoutUnitString)) {
            return TimeUnit.SECONDS.toNanos(m);
        }
        if (StringDecrypter.decrypt( "ysv\u007f").equalsIgnoreCase(timeoutUnitString)) {
            return TimeUnit.MILLISECONDS.toNanos(m);
        }
        return TimeUnit.MINUTES.toNanos(m);
    }

    /**
     * Creates a worker from the Scheduler
     *
     * @return a new {@link Worker}
     */
    public abstract Worker createWorker();

    /**
     * Ties one action to the worker created for it, so disposing the action releases that whole
     * worker.
     */
    public static final class ScheduledRunnable implements Disposable, Runnable {

        public final Runnable runnable;

        public final Worker worker;

        public Thread runner;

        public ScheduledRunnable(final Runnable runnable, final Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        @Override
        public void dispose() {

            // When dispose is called from the thread running the action and the worker is a
            // ThreadWorker, the worker is shut down; every other case disposes it.
            if (runner == Thread.currentThread() && worker instanceof ThreadWorker) {
                ((ThreadWorker) worker).shutdown();
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {

            return worker.isDisposed();
        }

        @Override
        public void run() {
            // Records the running thread so dispose can tell whether it is being called from
            // inside the action.
            runner = Thread.currentThread();

            try {
                runnable.run();
            } catch (final Throwable e) {
                // Errors are passed to the hooks first and then rethrown to the caller.
                SchedulerHooks.onError(e);
                throw e;
            } finally {
                // The worker is released after every run, whether it succeeds or fails, before the
                // runner is cleared.
                dispose();
                runner = null;
            }

        }
    }

    /**
     * Wraps a actions into a Runnable and schedules it on the current or a new thread.
     *
     * @param action the Runnable to execute.
     * @return a Disposable instance to cancel the action before its execution
     */
    public Disposable schedule(final Runnable action) {
        return schedule(action, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Wraps a actions into a Runnable and schedules it on the current or a new thread.
     *
     * @param action   the Runnable to schedule.
     * @param delayMs - the delay before running the action
     * @param unit     - the delay unit
     * @return a Disposable instance to cancel the action before its execution
     */
    public Disposable schedule(final Runnable action,
                                   final long delayMs,
                                   final TimeUnit unit) {
        // Each call creates a fresh worker, which is disposed when the action finishes.
        final Worker worker = createWorker();
        Runnable decoratedRun = SchedulerHooks.onSchedule(action);
        final ScheduledRunnable scheduledAction = new ScheduledRunnable(decoratedRun, worker);
        worker.scheduleDelayed(scheduledAction, delayMs, unit);
        return scheduledAction;
    }

    /**
     * Represents an asynchronous boundary instance of a scheduler.
     */
    public abstract static class Worker implements Disposable {
        /**
         * Schedule a Runnable with no delay.
         *
         * @param exec the Runnable to schedule
         * @return the Disposable to remove the Runnable before execution
         */
        public Disposable schedule(final Runnable exec) {
            return scheduleDelayed(exec, 0L, TimeUnit.NANOSECONDS);
        }

        /**
         * Schedules a Runnable that can be disposed and the status queried via the returned
         * Disposable.
         *
         * @param exec  the Runnable to schedule
         * @param delayMs   how much time to wait before execution
         * @param unit  the delay unit
         * @return the Disposable to remove the Runnable before execution
         */
        public abstract Disposable scheduleDelayed(Runnable exec,
                                                       long delayMs,
                                                       TimeUnit unit);

        /**
         * Returns the current wall-clock time.
         *
         * @param unit The time unit for the returned time
         * @return The current time in the given unit
         */
        public long now(final TimeUnit unit) {
            // Based on the wall clock in milliseconds, so coarser units truncate; for example,
            // 1999 ms gives 1 second.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
    }

}
