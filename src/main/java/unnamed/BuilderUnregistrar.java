package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

/** Unregisters the listener under a key by running the unregister operation the builder was given. */
public final class BuilderUnregistrar<A extends Api.AnyClient, L> extends UnregisterListenerMethod<A, L> {
    public final Subscription.Builder<A, L> builder;

    public BuilderUnregistrar(Subscription.Builder<A, L> builder, ListenerHolder.ListenerKey<L> key) {
        super(key);
        this.builder = builder;
    }

    @Override
    protected void unregisterListener(A client, TaskCompletionSource<Boolean> source) throws RemoteException {
        Subscription.Builder.getUnregister(this.builder).accept(client, source);
    }
}
