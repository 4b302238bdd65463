package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The engine's worker: tasks run one at a time on a started-on-demand {@link WorkerThread}
 * (high-priority first), background tasks on a second one. A worker retires when its queue stays
 * empty; the next task starts a new one.
 */
public final class TaskExecutor extends ManagedLifecycle {
    private final Object lock = new Object();
    private final Semaphore semaphore = new Semaphore(2);
    private final PriorityBlockingQueue<Task<?>> queue = new PriorityBlockingQueue<>();
    private final BlockingQueue<Task<?>> backgroundQueue = new LinkedBlockingQueue<>();
    private final UncaughtExceptionLogger workerHandler;
    private final UncaughtExceptionLogger backgroundHandler;
    private WorkerThread primaryWorker;
    private WorkerThread secondaryWorker;

    public TaskExecutor(MeasurementManager manager) {
        super(manager);
        this.workerHandler = new UncaughtExceptionLogger(this, "Uncaught exception on the worker thread");
        this.backgroundHandler = new UncaughtExceptionLogger(this, "Uncaught exception on the background thread");
    }

    public static Object getLock(TaskExecutor executor) {
        return executor.lock;
    }

    public static Semaphore getSemaphore(TaskExecutor executor) {
        return executor.semaphore;
    }

    public static WorkerThread getPrimaryWorker(TaskExecutor executor) {
        return executor.primaryWorker;
    }

    public static void setPrimaryWorker(TaskExecutor executor, WorkerThread worker) {
        executor.primaryWorker = worker;
    }

    public static WorkerThread getSecondaryWorker(TaskExecutor executor) {
        return executor.secondaryWorker;
    }

    public static void setSecondaryWorker(TaskExecutor executor, WorkerThread worker) {
        executor.secondaryWorker = worker;
    }

    /** Called by a worker whose queue has run empty. */
    public static void onIdle(TaskExecutor executor) {
    }

    @Override
    public boolean tryStart() {
        return false;
    }

    public boolean isOnWorkerThread() {
        return Thread.currentThread() == primaryWorker;
    }

    @Override
    public void checkOnWorkerThread() {
        if (!isOnWorkerThread()) {
            throw new IllegalStateException("Not on the worker thread");
        }
    }

    public <V> Future<V> submit(Callable<V> callable) {
        ensureInitialized();
        Task<V> task = new Task<>(this, callable, false, "Task failed on the worker thread");
        // On the worker itself the task runs at once, so a caller waiting on the future can't block
        // the thread that would run it.
        if (isOnWorkerThread()) {
            task.run();
        } else {
            enqueue(task);
        }
        return task;
    }

    public <V> Future<V> submitPriority(Callable<V> callable) {
        ensureInitialized();
        Task<V> task = new Task<>(this, callable, true, "Task failed on the worker thread");
        if (isOnWorkerThread()) {
            task.run();
        } else {
            enqueue(task);
        }
        return task;
    }

    public void submit(Runnable runnable) {
        ensureInitialized();
        enqueue(new Task<>(this, runnable, false, "Task failed on the worker thread"));
    }

    public void submitPriority(Runnable runnable) {
        ensureInitialized();
        enqueue(new Task<>(this, runnable, true, "Task failed on the worker thread"));
    }

    public void post(Runnable runnable) {
        ensureInitialized();
        enqueue(new Task<>(this, runnable, false, "Task failed on the worker thread"));
    }

    public void postBackground(Runnable runnable) {
        ensureInitialized();
        Task<?> task = new Task<>(this, runnable, false, "Task failed on the background thread");
        synchronized (lock) {
            backgroundQueue.add(task);
            if (secondaryWorker == null) {
                secondaryWorker = new WorkerThread(this, "measurement background", backgroundQueue);
                secondaryWorker.setUncaughtExceptionHandler(backgroundHandler);
                secondaryWorker.start();
            } else {
                secondaryWorker.wakeUp();
            }
        }
    }

    /**
     * Posts the task and waits up to {@code timeoutMillis} for it to fill {@code reference} and
     * notify on it; gives what the reference then holds (null on a timeout or an interrupt).
     */
    public Object runAndWait(AtomicReference reference, long timeoutMillis, String name, Runnable runnable) {
        synchronized (reference) {
            post(runnable);
            try {
                reference.wait(timeoutMillis);
            } catch (InterruptedException e) {
                manager.getLogger().warn().log("Interrupted waiting for " + name);
                return null;
            }
        }
        Object value = reference.get();
        if (value == null) {
            manager.getLogger().warn().log("Timed out waiting for " + name);
        }
        return value;
    }

    private void enqueue(Task<?> task) {
        synchronized (lock) {
            queue.add(task);
            if (primaryWorker == null) {
                primaryWorker = new WorkerThread(this, "measurement worker", queue);
                primaryWorker.setUncaughtExceptionHandler(workerHandler);
                primaryWorker.start();
            } else {
                primaryWorker.wakeUp();
            }
        }
    }
}
