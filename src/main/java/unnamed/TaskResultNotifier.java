/*
 * Runnable that, while holding the task's lock, passes mResult's result to the task's listener
 * when one is set, and does nothing when the listener is null.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskResultNotifier implements Runnable {
    public final Task mResult;
    public final TaskImpl mTask;

    public TaskResultNotifier(TaskImpl mTask2, Task mResult2) {
        mTask = mTask2;
        mResult = mResult2;
    }

    @Override
    public final void run() {
        synchronized (TaskImpl.getLock(mTask)) {
            if (TaskImpl.getListener(mTask) != null) {
                TaskImpl.getListener(mTask).onSuccess(mResult.getResult());
            }
        }
    }
}
