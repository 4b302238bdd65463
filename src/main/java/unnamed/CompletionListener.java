package unnamed;

import com.google.android.gms.tasks.Task;

/** A listener that is called when a Task is completed */

public interface CompletionListener<TResult> {

    /** Called when the Task is completed. */

    void onComplete(Task<TResult> task);
}
