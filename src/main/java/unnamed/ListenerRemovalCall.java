package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Takes the listener of a key off the connected client; the task gets false when no listener is
 * registered under the key.
 */
public final class ListenerRemovalCall extends TaskCompletionCall<Boolean> {
    public final ListenerHolder.ListenerKey<?> key;

    public ListenerRemovalCall(int type, ListenerHolder.ListenerKey<?> key, TaskCompletionSource<Boolean> source) {
        super(type, source);
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void doExecute(ApiConnection<?> connection) throws RemoteException {
        ListenerEntry entry = connection.listeners.remove(this.key);
        if (entry == null) {
            this.completer.trySetResult(false);
            return;
        }
        entry.unregister.unregisterListener(connection.client, this.completer);
        entry.register.clearListener();
    }
}
