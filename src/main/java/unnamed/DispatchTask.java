package unnamed;

public final class DispatchTask extends DelegateTask {
    public final TaskOwner owner;
    public final ResultWrapper callback;


    /**
     * lifecycleFragment is not stored. Only the tracker is passed to DelegateTask.
     */
    public DispatchTask(TaskContext lifecycleFragment, ApiClientCallbacks taskTracker, TaskOwner taskOwner, ResultWrapper callback) {
        super(taskTracker);
        this.owner = taskOwner;
        this.callback = callback;


    }

    @Override
    public final void execute() {
        // Hands the stored callback to TaskOwner for owner when the task runs.
        TaskOwner.notifyCompletion(owner, this.callback);
    }


}
