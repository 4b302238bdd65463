package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One piece of work on a {@link TaskExecutor} worker: high-priority tasks run before the others,
 * and tasks of the same priority in the order they were queued. A task that throws is logged.
 */
public final class Task<V> extends FutureTask<V> implements Comparable<Task<V>> {
    private static final AtomicLong SEQUENCE = new AtomicLong(Long.MIN_VALUE);

    public final TaskExecutor owner;
    public final boolean highPriority;
    public final String name;
    private final long sequence;

    public Task(TaskExecutor owner, Callable<V> callable, boolean highPriority, String name) {
        super(callable);
        this.owner = owner;
        this.highPriority = highPriority;
        this.name = name;
        this.sequence = SEQUENCE.getAndIncrement();
    }

    public Task(TaskExecutor owner, Runnable runnable, boolean highPriority, String name) {
        super(runnable, null);
        this.owner = owner;
        this.highPriority = highPriority;
        this.name = name;
        this.sequence = SEQUENCE.getAndIncrement();
    }

    @Override
    public int compareTo(Task<V> other) {
        if (highPriority != other.highPriority) {
            return highPriority ? -1 : 1;
        }
        return Long.compare(sequence, other.sequence);
    }

    @Override
    protected void setException(Throwable error) {
        owner.manager.getLogger().write(android.util.Log.ERROR, false, false, name, error, null, null);
        super.setException(error);
    }
}
