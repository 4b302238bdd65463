package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Callback that receives the Task when it completes.
 */
public interface OnCompleteListener<TResult> {
    
    void onComplete(Task<TResult> task);
}
