package unnamed;

/**
 * Runs {@link ApiConnection#dispatch} for a given request and index.
 */
public final class TaskRunnable implements Runnable {
    public final ApiConnection<?> owner;
    public final int index;

    public TaskRunnable(ApiConnection<?> apiRequest, int stepIndex) {
        this.owner = apiRequest;
        this.index = stepIndex;
    }

    @Override
    public final void run() {
        // Runs ApiConnection.dispatch with this index on whichever thread runs this Runnable.
        ApiConnection.dispatch(this.owner, this.index);
    }
}
