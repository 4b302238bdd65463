/*
 * Asks the service behind a ConsentOwner to generate an event ID and sends the result to the
 * callback; if the task fails, the callback receives null instead.
 */
package unnamed;

import android.os.RemoteException;

public final class GenerateEventIdTask extends BaseTask2 {
    public final ResultCallback callback;
    public final ConsentOwner serviceHost;

    public GenerateEventIdTask(ConsentOwner proxy, ResultCallback callback) {
        super(proxy, true);
        this.serviceHost = proxy;
        this.callback = callback;
    }

    @Override
    public final void onFailure() {
        this.callback.onResult(null);
    }

    @Override
    public final void execute() throws RemoteException {
        LooperAwarePreconditions.requireNonNull(ConsentOwner.getService(this.serviceHost)).generateEventId(this.callback);
    }
}
