package unnamed;

import android.app.PendingIntent;

import com.huawei.location.router.interfaces.IRouterCallback;

import java.util.Objects;

/**
 * One registered receiver of results: a router callback or a pending intent. Two items are equal
 * when they name the same callback and the same pending intent.
 */
public class CallbackItem {
    private final IRouterCallback callback;
    private final PendingIntent pendingIntent;

    public CallbackItem(IRouterCallback callback, PendingIntent pendingIntent) {
        this.callback = callback;
        this.pendingIntent = pendingIntent;
    }

    public IRouterCallback getCallback() {
        return callback;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallbackItem)) {
            return false;
        }
        CallbackItem item = (CallbackItem) other;
        return Objects.equals(callback, item.callback) && Objects.equals(pendingIntent, item.pendingIntent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(callback, pendingIntent);
    }
}
