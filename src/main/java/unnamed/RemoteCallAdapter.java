/*
 * Adapts a method name to the Play services RemoteCall interface. When accept runs, it sends
 * methodName to the connected service's request, together with a VoidTaskStatusCallback built from
 * remoteChannel and the task completer.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoteCallAdapter implements RemoteCall {
    public final RemoteChannel remoteChannel;
    public final String methodName;

    public RemoteCallAdapter(RemoteChannel remoteChannel, String methodName) {
        this.remoteChannel = remoteChannel;
        this.methodName = methodName;
    }

    @Override
    public final void accept(Object client, Object completer) throws RemoteException {
        ((RemoteService) ((ServiceClient) client).getService()).request(this.methodName, new VoidTaskStatusCallback(this.remoteChannel, (TaskCompletionSource) completer));
    }
}
