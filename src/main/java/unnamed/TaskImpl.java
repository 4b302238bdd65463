package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Hands a successful task's result to an {@link OnSuccessListener} on the given executor. A failed
 * or cancelled task is not passed on, and after {@link #cancel} nothing is.
 */
public final class TaskImpl<TResult> implements PendingTask<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public OnSuccessListener<? super TResult> listener;

    public TaskImpl(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void addListener(Task<TResult> task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new TaskResultNotifier(this, task));
        }
    }

    @Override
    public void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    public static Object getLock(TaskImpl task) {
        return task.lock;
    }

    public static OnSuccessListener getListener(TaskImpl task) {
        return task.listener;
    }
}
