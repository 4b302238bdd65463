package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** A worker backed by its own single-threaded scheduled executor. */
public class ThreadWorker extends AbstractScheduler.Worker {
    public final ScheduledExecutorService executor;
    public volatile boolean disposed;

    public ThreadWorker(ThreadFactory threadFactory) {
        this.executor = ScheduledExecutors.newScheduledExecutor(threadFactory);
    }

    @Override
    public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            return EmptyHandle.INSTANCE;
        }
        return scheduleTracked(run, delay, unit, null);
    }

    /**
     * Schedules run on this worker's thread. When tracker is given, the task is in it until it
     * has run or is disposed.
     */
    public TaskHandle scheduleTracked(Runnable run, long delay, TimeUnit unit, Set<TaskHandle> tracker) {
        TaskHandle handle = new TaskHandle(SchedulerHooks.onSchedule(run), tracker);
        if (tracker != null) {
            tracker.add(handle);
        }
        try {
            Future<?> f = delay <= 0L ? executor.submit(handle) : executor.schedule(handle, delay, unit);
            handle.setFuture(f);
        } catch (java.util.concurrent.RejectedExecutionException ex) {
            if (tracker != null) {
                tracker.remove(handle);
            }
            SchedulerHooks.onError(ex);
        }
        return handle;
    }

    /** Stops the thread once the running task returns; queued tasks are dropped. */
    public void shutdown() {
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /** A scheduled task: disposing it cancels its future unless it has finished. */
    public static final class TaskHandle extends AtomicReference<Future<?>> implements Runnable, DisposableHandle {
        public final Runnable run;
        public final Set<TaskHandle> tracker;
        public volatile boolean done;

        TaskHandle(Runnable run, Set<TaskHandle> tracker) {
            this.run = run;
            this.tracker = tracker;
        }

        void setFuture(Future<?> f) {
            if (!compareAndSet(null, f) && done) {
                f.cancel(false);
            }
        }

        @Override
        public void run() {
            try {
                if (!done) {
                    run.run();
                }
            } catch (Throwable e) {
                SchedulerHooks.onError(e);
            } finally {
                done = true;
                if (tracker != null) {
                    tracker.remove(this);
                }
            }
        }

        @Override
        public void dispose() {
            if (!done) {
                done = true;
                Future<?> f = get();
                if (f != null) {
                    f.cancel(true);
                }
                if (tracker != null) {
                    tracker.remove(this);
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return done;
        }
    }

    /**
     * A worker that puts its tasks on a shared thread: disposing it cancels only its own tasks
     * and leaves the thread running.
     */
    public static final class SharedWorker extends AbstractScheduler.Worker {
        public final ThreadWorker thread;
        public final Set<TaskHandle> tasks = ConcurrentHashMap.newKeySet();
        public volatile boolean disposed;

        public SharedWorker(ThreadWorker thread) {
            this.thread = thread;
        }

        @Override
        public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return EmptyHandle.INSTANCE;
            }
            return thread.scheduleTracked(run, delay, unit, tasks);
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                for (TaskHandle t : tasks.toArray(new TaskHandle[0])) {
                    t.dispose();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
