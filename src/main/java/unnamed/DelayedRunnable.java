package unnamed;

import android.os.Looper;

/**
 * What a {@link DelayedTask} posts on the main looper: when it fires there it hands itself on to
 * the worker, and on the worker it runs the task once, unless the task was cancelled meanwhile.
 */
public final class DelayedRunnable implements Runnable {
    public final DelayedTask task;
    public final BatchUploadable environment;

    public DelayedRunnable(DelayedTask task, BatchUploadable environment) {
        this.task = task;
        this.environment = environment;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            environment.getTaskExecutor().post(this);
            return;
        }
        boolean scheduled = task.isScheduled();
        DelayedTask.clearExecutionTime(task, 0L);
        if (scheduled) {
            task.run();
        }
    }
}
