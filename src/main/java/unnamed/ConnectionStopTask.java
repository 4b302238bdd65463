/*
 * A task whose stop calls onStop(null) on the stop callback held by its owner's helper.
 */
package unnamed;

public final class ConnectionStopTask extends Task {

    public final ConnectionController owner;

    public ConnectionStopTask(ConnectionController connectionController, ApiClientCallbacks apiClientCallbacks) {
        super(apiClientCallbacks);
        this.owner = connectionController;
    }

    @Override
    public final void stop() {
        ConnectionController.getHelper(this.owner).stopCallback.onStop(null);
    }
}
