package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** Connects the clients of a {@link GoogleApiClientManager} for its sign-in mode and runs their calls. */
public interface ConnectionDelegate {
    void connect();

    void disconnect();

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T action);

    <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T action);

    boolean isConnected();

    boolean isCapabilityAvailable(SignInConnectionListener capability);

    void stop();

    void onCallbacksReleased();
}
