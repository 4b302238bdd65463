package unnamed;

/** A listener that is called when a Task is completed */

public interface CompletionListener<TResult> {

    /** Called when the Task is completed. */

    void onComplete(Task5<TResult> task);
}
