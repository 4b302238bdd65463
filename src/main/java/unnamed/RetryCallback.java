package unnamed;

import java.lang.ref.WeakReference;

/** Connects a waiting {@link GoogleApiClientManager} again once Play services was updated. */
public final class RetryCallback {
    public final WeakReference<GoogleApiClientManager> manager;

    public RetryCallback(GoogleApiClientManager manager) {
        this.manager = new WeakReference<>(manager);
    }

    public final void onUpdated() {
        GoogleApiClientManager current = this.manager.get();
        if (current != null) {
            GoogleApiClientManager.resetAndReconnect(current);
        }
    }
}
