package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the delayed reconnect messages of a {@link GoogleApiClientManager} after a suspension:
 * message 1 ends the wait and connects, message 2 connects while the wait lasts.
 */
public final class ManagerHandler extends Handler {
    public final GoogleApiClientManager manager;

    public ManagerHandler(GoogleApiClientManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                GoogleApiClientManager.resetAndReconnect(this.manager);
                break;
            case 2:
                GoogleApiClientManager.retryConnectIfPending(this.manager);
                break;
            default:
                break;
        }
    }
}
