package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.RemoteException;

/** Registers a listener by running the register operation the builder was given. */
public final class BuilderRegistrar<A extends Api.AnyClient, L> extends RegisterListenerMethod<A, L> {
    public final Subscription.Builder<A, L> builder;

    public BuilderRegistrar(Subscription.Builder<A, L> builder, ListenerHolder<L> holder, Feature[] features,
            boolean cacheResult, int requestCode) {
        super(holder, features, cacheResult, requestCode);
        this.builder = builder;
    }

    @Override
    protected void registerListener(A client, TaskCompletionSource<Void> source) throws RemoteException {
        Subscription.Builder.getRegister(this.builder).accept(client, source);
    }
}
