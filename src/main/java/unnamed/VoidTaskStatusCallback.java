package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Receives the status the service answers a {@link RemoteCallAdapter} request with and completes
 * the call's task: with no result on success, with an {@code ApiException} of the status on
 * failure.
 */
public final class VoidTaskStatusCallback extends StatusCallback.Base {
    public final RemoteChannel channel;
    public final TaskCompletionSource<Void> completer;

    public VoidTaskStatusCallback(RemoteChannel channel, TaskCompletionSource<Void> completer) {
        this.channel = channel;
        this.completer = completer;
    }

    @Override
    public final void onStatus(Status status) {
        TaskUtil.setResultOrApiException(status, this.completer);
    }
}
