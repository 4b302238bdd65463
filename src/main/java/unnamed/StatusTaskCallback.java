package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Completes a {@link Completer} once a {@link PendingCall} reports its status.
 */
public final class StatusTaskCallback implements PendingCall.ResultCallback {
    @Override
    public final void onResult(Status status) {
        // On success the result is fetched with a zero timeout, so this never waits. A failure
        // completes the source with an exception mapped from the status.
        if (status.isSuccess()) {
            CallResult task = client.await(0L, TimeUnit.MILLISECONDS);
            taskSource.setResult(converter.apply(task));
        } else {
            taskSource.setException(ErrorMapper.toException(status));
        }
    }

    public final PendingCall client;
    public final Completer taskSource;
    public final TaskConverter.Function converter;
    public final PendingHandler pendingHandler;

    public StatusTaskCallback(
            PendingCall client, Completer taskSource, TaskConverter.Function converter, PendingHandler pendingHandler) {
        this.client = client;
        this.taskSource = taskSource;
        this.converter = converter;
        this.pendingHandler = pendingHandler;
    }
}
