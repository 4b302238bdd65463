package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

/**
 * The queue that hands pipeline work to a background executor: each task is queued and the
 * executor runs the queue in order; a task removed before its turn does not run.
 */
public final class SwitchPredicate {
    public final Executor executor;
    public final Deque<Runnable> pending = new ArrayDeque<>();

    public SwitchPredicate(Executor executor) {
        this.executor = executor;
    }

    public void enqueueOrRun(Runnable runnable) {
        synchronized (pending) {
            pending.add(runnable);
        }
        executor.execute(this::runNext);
    }

    public void remove(Runnable runnable) {
        synchronized (pending) {
            pending.remove(runnable);
        }
    }

    public void runNext() {
        Runnable next;
        synchronized (pending) {
            next = pending.poll();
        }
        if (next != null) {
            next.run();
        }
    }
}
