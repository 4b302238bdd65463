package unnamed;

/**
 * Runs {@link ApiRequest#dispatch} for a given request and index.
 */
public final class TaskRunnable implements Runnable {
    public final ApiRequest owner;
    public final int index;

    public TaskRunnable(ApiRequest apiRequest, int stepIndex) {
        this.owner = apiRequest;
        this.index = stepIndex;
    }

    @Override
    public final void run() {
        // Runs ApiRequest.dispatch with this index on whichever thread runs this Runnable.
        ApiRequest.dispatch(this.owner, this.index);
    }
}
