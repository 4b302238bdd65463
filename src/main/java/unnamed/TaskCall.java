package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The work of one {@link GoogleApi} call on the connected client: it completes the source it is
 * given with the call's result.
 */
public abstract class TaskCall<A extends Api.AnyClient, TResult> {
    protected abstract void doExecute(A client, TaskCompletionSource<TResult> source) throws RemoteException;
}
