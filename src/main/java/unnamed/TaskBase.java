package unnamed;

/**
 * A call that completes a task of the API's caller rather than a pending result.
 */
public abstract class TaskBase extends ApiExceptions {
    public TaskBase(int type) {
        super(type);
    }
}
