package unnamed;

import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A client that connects several APIs together and runs their calls once connected.
 */
public abstract class ApiClient {
    /** Hears that the client failed to connect. */
    public interface FailureListener extends GoogleApiClient.OnConnectionFailedListener {
    }

    public abstract void connect();

    public abstract void disconnect();

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T action);

    public abstract <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T action);

    public abstract <C extends Api.Client> C getClient(Api.AnyClientKey<C> key);

    public abstract void removeStatusCallback(StatusCallback callback);

    public abstract Looper getLooper();

    public abstract boolean isConnected();

    public abstract boolean isCapabilityAvailable(SignInConnectionListener capability);

    public abstract void stopClient();

    public abstract void addListener(FailureListener listener);

    public abstract void removeListener(FailureListener listener);
}
