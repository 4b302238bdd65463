package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Registers a listener on the connected client and keeps it on the connection under its key.
 */
public final class ListenerRegistrationCall extends TaskCompletionCall<Void> {
    public final ListenerEntry entry;

    public ListenerRegistrationCall(ListenerEntry entry, TaskCompletionSource<Void> source) {
        super(0, source);
        this.entry = entry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void doExecute(ApiConnection<?> connection) throws RemoteException {
        ListenerHolder.ListenerKey<?> key = this.entry.register.getListenerKey();
        if (key != null) {
            connection.listeners.put(key, this.entry);
        }
        this.entry.register.registerListener(connection.client, this.completer);
    }
}
