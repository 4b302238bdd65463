package unnamed;

/**
 * A result still in progress. It can deliver to listeners or be cancelled.
 */
public interface PendingTask<TResult>
{
    void addListener(TaskResult<TResult> listener);

    void cancel();
}
