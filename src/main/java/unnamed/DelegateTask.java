package unnamed;

/**
 * Work posted to a {@link StandardDelegate}'s looper for the connecting phase it was made in: it
 * runs only while the delegate is still in that phase.
 */
public abstract class DelegateTask {
    public final ApiClientCallbacks state;

    public DelegateTask(ApiClientCallbacks state) {
        this.state = state;
    }

    public abstract void execute();

    public final void runIn(StandardDelegate delegate) {
        delegate.lock.lock();
        try {
            if (delegate.connectingState == this.state) {
                execute();
            }
        } finally {
            delegate.lock.unlock();
        }
    }
}
