package unnamed;

/**
 * Receives the sign-in service's answer for a connecting {@link StandardDelegate} and hands it to
 * that connecting phase on the delegate's looper.
 */
public final class TaskContext extends DefaultSession {
    public final StandardDelegate delegate;
    public final TaskOwner owner;

    public TaskContext(StandardDelegate delegate, TaskOwner owner) {
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public final void onResult(ResultWrapper result) {
        this.delegate.post(new DispatchTask(this, this.owner, this.owner, result));
    }
}
