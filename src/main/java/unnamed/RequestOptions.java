package unnamed;

/**
 * How a route request runs: how long its caller waits, whether the result goes to the callback or
 * is ignored, and the cancel flag a timed-out request sets for its dispatcher.
 */
public class RequestOptions {

    /** Told the payload of a route that succeeded, or the reason the request failed. */
    public interface Callback {
        void onSuccess(Object payload);

        void onFailure(String reason);
    }

    private final long timeoutMillis;
    private final boolean resultIgnored;
    private final Callback callback;
    private volatile boolean cancelled;

    public RequestOptions(long timeoutMillis, boolean resultIgnored, Callback callback) {
        this.timeoutMillis = timeoutMillis;
        this.resultIgnored = resultIgnored;
        this.callback = callback;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public boolean isResultIgnored() {
        return resultIgnored;
    }

    public Callback getCallback() {
        return callback;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
