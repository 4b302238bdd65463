package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.UnregisterListenerMethod;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Holds the register and unregister operations for a listener together with a completion
 * callback.
 */
public class Subscription<A extends Api.AnyClient, L> {

    public final RegisterListenerMethod<A, L> register;
    public final UnregisterListenerMethod<A, L> unregister;
    public final Runnable completion;

    public Subscription(
        RegisterListenerMethod<A, L> register,
        UnregisterListenerMethod<A, L> unregister,
        Runnable completion,
        SubscriptionToken subscriptionToken) {

        this.register = register;
        this.unregister = unregister;
        this.completion = completion;
    }

    public static <A extends Api.AnyClient, L> Builder<A, L> builder() {
        return new Builder<>(null);
    }

    /**
     * Builds a Subscription object.
     *
     * @param <A> The type the operations run on.
     * @param <L> The type of listener to register or unregister.
     */
    public static class Builder<A extends Api.AnyClient, L> {

        public RemoteCall<A, TaskCompletionSource<Void>> register;
        public RemoteCall<A, TaskCompletionSource<Boolean>> unregister;
        public ListenerHolder<L> holder;
        public Feature[] features;
        public int requestCode;
        /**
         * Defaults to a no-op so a builder that never sets it still passes a non-null completion.
         */
        public Runnable completion = NoOps.INSTANCE;
        /**
         * Passed on to the registrar unless changed before build.
         */
        public boolean cacheResult = true;

        /**
         * Raw-typed accessor returning the field as currently set, null before setRegister.
         */
        public static RemoteCall getRegister(Builder builder) {
            return builder.register;
        }

        public static RemoteCall getUnregister(Builder builder) {
            return builder.unregister;
        }

        /**
         * The token is not stored; builder() passes null.
         */
        public Builder(BuilderToken builderToken) {}

        /**
         * Sets the operation for registering listeners. Required.
         */
        public Builder<A, L> setRegister(RemoteCall<A, TaskCompletionSource<Void>> op) {
            this.register = op;
            return this;
        }

        /**
         * Sets the request code passed to the registration operation.
         */
        public Builder<A, L> setRequestCode(int op) {
            // Stays 0 when never set.
            this.requestCode = op;
            return this;
        }

        /**
         * Sets the operation for unregistering listeners. Required.
         */
        public Builder<A, L> setUnregister(RemoteCall<A, TaskCompletionSource<Boolean>> op) {
            this.unregister = op;
            return this;
        }

        /**
         * Sets the container for holding listeners. Required.
         */
        public Builder<A, L> setHolder(ListenerHolder<L> holder) {
            this.holder = holder;
            return this;
        }

        public Subscription<A, L> build() {

            // These are checked in this order, so a builder missing several parts reports the
            // first missing one.
            Preconditions.checkArgument(register != null, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~zzz"));
            Preconditions.checkArgument(unregister != null, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~zzy"));
            Preconditions.checkArgument(holder != null, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~zzx"));

            // The holder must provide a key
            ListenerHolder.ListenerKey key = Preconditions.requireNonNullWithMessage(holder.getListenerKey(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~zz\u007f"));

            // Features, cacheResult and requestCode go only to the registrar; the unregistrar gets
            // just the key read once above, not the holder.
            return new Subscription<>(

                new BuilderRegistrar(this, holder, features, cacheResult, requestCode),
                new BuilderUnregistrar(this, key),
                completion,
                null);

        }
    }
}
