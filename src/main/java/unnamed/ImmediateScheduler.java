/*
 * Runs work on the calling thread instead of handing it to another thread. The scheduler's own
 * schedule methods run a task at once, or after blocking the caller for the delay. A Worker queues
 * tasks in a priority queue ordered by time and then by arrival. Whichever caller first raises the
 * work-in-progress count drains that queue, including tasks added meanwhile by nested or
 * concurrent calls. Delayed tasks are wrapped so they sleep until their time, and both the wrapper
 * and the drain loop check the worker's disposed flag.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImmediateScheduler extends AbstractScheduler {
    public static final ImmediateScheduler INSTANCE;

    @Override
    public DisposableHandle schedule(final Runnable runnable, final long delay, final TimeUnit timeUnit) {
        try {
            // TimeUnit.sleep returns at once for a zero or negative delay; otherwise the caller
            // blocks for the whole delay before the hooked runnable runs.
            timeUnit.sleep(delay);
            SchedulerHooks.onSchedule(runnable).run();
        }
        catch (final InterruptedException ex) {
            // Restores the interrupt status that the catch cleared. An interrupted wait skips the
            // runnable entirely.
            Thread.currentThread().interrupt();
            SchedulerHooks.onError(ex);
        }
        // The task has already run or been dropped, so an empty handle is returned.
        return EmptyHandle.INSTANCE;
    }

    @Override
    public DisposableHandle schedule(final Runnable runnable) {
        SchedulerHooks.onSchedule(runnable).run();
        return EmptyHandle.INSTANCE;
    }

    public static ImmediateScheduler getInstance() {
        return ImmediateScheduler.INSTANCE;
    }

    @Override
    public AbstractScheduler.Worker createWorker() {
        return new Worker();
    }

    static {
        INSTANCE = new ImmediateScheduler();
    }

    public static final class DelayedRunnable implements Runnable
    {
        public final long execTime;
        public final Runnable task;
        public final Worker worker;

        public DelayedRunnable(final Runnable task, final Worker worker, final long execTime) {
            this.task = task;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Checked both before and after the wait, so a worker disposed during the sleep does
            // not run the task.
            if (this.worker.disposed) {
                return;
            }
            final long now = this.worker.now(TimeUnit.MILLISECONDS);
            final long execTime = this.execTime;
            // Sleeps only for the remaining time; for example, execTime 1500 with now 1200 sleeps
            // 300 ms, while a past execTime runs at once.
            if (execTime > now) {
                try {
                    Thread.sleep(execTime - now);
                }
                catch (final InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    SchedulerHooks.onError(ex);
                    return;
                }
            }
            if (!this.worker.disposed) {
                this.task.run();
            }
        }
    }

    public static final class TimedTask implements Comparable<TimedTask>
    {
        public final long execTime;
        /**
         * Set by DisposeTask from any thread; volatile so the draining thread sees it before
         * running the task.
         */
        public volatile boolean disposed;
        public final Runnable runnable;
        public final int sequence;

        public TimedTask(final Runnable runnable, final Long execTime, final int sequence) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(final TimedTask timedTask) {
            // Ties on execTime fall back to sequence, so equal times run in queue order; for
            // example, two tasks at 1000 with sequences 3 and 4 run 3 first.
            final int compare = Long.compare(this.execTime, timedTask.execTime);
            if (compare == 0) {
                return Integer.compare(this.sequence, timedTask.sequence);
            }
            return compare;
        }
    }

    public static final class Worker extends AbstractScheduler.Worker
    {
        public final AtomicInteger counter;
        public volatile boolean disposed;
        public final PriorityBlockingQueue<TimedTask> queue;
        /**
         * Counts enqueue calls not yet accounted for by the drain loop; only the call that moves
         * it from 0 drains.
         */
        public final AtomicInteger wip;

        public Worker() {
            this.queue = new PriorityBlockingQueue<TimedTask>();
            this.wip = new AtomicInteger();
            this.counter = new AtomicInteger();
        }

        public DisposableHandle enqueue(final Runnable runnable, final long execTime) {
            if (this.disposed) {
                return EmptyHandle.INSTANCE;
            }
            final TimedTask task = new TimedTask(runnable, execTime, this.counter.incrementAndGet());
            this.queue.add(task);
            // Other calls, such as a schedule made from inside a running task, only add to the
            // queue and get a handle that can remove their task.
            if (this.wip.getAndIncrement() == 0) {
                // Drain the queue on the calling thread until no work is left
                int missed = 1;
                while (!this.disposed) {
                    final TimedTask timedTask = this.queue.poll();
                    if (timedTask == null) {
                        // Subtracts the work already seen. For example, if two more calls arrived,
                        // wip 3 minus 1 leaves 2, and the loop polls again; the next empty poll
                        // subtracts 2 and exits.
                        missed = this.wip.addAndGet(-missed);
                        if (missed == 0) {
                            return EmptyHandle.INSTANCE;
                        }
                        continue;
                    }
                    if (!timedTask.disposed) {
                        timedTask.runnable.run();
                    }
                }
                // Reached only after disposal; the remaining queued tasks are dropped without
                // running.
                this.queue.clear();
                return EmptyHandle.INSTANCE;
            }
            // Running the handle marks the task disposed and removes it, so it is skipped even if
            // it has already been polled but not yet run.
            return DisposableHandles.fromRunnable(new DisposeTask(task));
        }

        @Override
        public DisposableHandle scheduleDelayed(final Runnable runnable, final long delay, final TimeUnit timeUnit) {
            // Absolute time in milliseconds; for example, now 1000 with a delay of 2 seconds gives
            // 3000.
            final long execTime = this.now(TimeUnit.MILLISECONDS) + timeUnit.toMillis(delay);
            // The draining thread blocks inside the DelayedRunnable's sleep and runs nothing else
            // in the meantime.
            return this.enqueue(new DelayedRunnable(runnable, this, execTime), execTime);
        }

        @Override
        public DisposableHandle schedule(final Runnable runnable) {
            return this.enqueue(runnable, this.now(TimeUnit.MILLISECONDS));
        }

        @Override
        public void dispose() {
            // Only sets the flag; the queue is cleared by an active drain loop when it exits.
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        public final class DisposeTask implements Runnable
        {
            public final TimedTask timedTask;

            public DisposeTask(final TimedTask timedTask) {
                this.timedTask = timedTask;
            }

            @Override
            public void run() {
                this.timedTask.disposed = true;
                Worker.this.queue.remove(this.timedTask);
            }
        }
    }
}
