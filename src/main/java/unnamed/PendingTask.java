/*
 * Interface for work that accepts a Task listener and can be cancelled.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface PendingTask<TResult>
{
    void addListener(Task<TResult> listener);

    void cancel();
}
