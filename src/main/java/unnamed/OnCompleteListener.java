package unnamed;

/**
 * Callback that receives the Task5 when it completes.
 */
public interface OnCompleteListener<TResult> {
    
    void onComplete(Task5<TResult> task);
}
