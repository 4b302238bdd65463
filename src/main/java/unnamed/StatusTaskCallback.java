/*
 * Bridges a PendingResult to a Task. When the status arrives, a success fetches the result and
 * passes it through the converter into the TaskCompletionSource. A failure sets an exception built
 * from the status, so the task completes exactly once either way.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

/**
 * Completes a {@link TaskCompletionSource} once a {@link PendingResult} reports its status.
 */
public final class StatusTaskCallback implements PendingResult.StatusListener {
    @Override
    public final void onComplete(Status status) {
        if (status.isSuccess()) {
            // Uses a zero timeout because success has already been reported, so the result is
            // taken as available instead of blocking the callback.
            Result task = client.await(0L, TimeUnit.MILLISECONDS);
            taskSource.setResult(converter.convert(task));
        } else {
            // A failed status becomes an exception via ApiExceptionUtil, so the task fails rather
            // than receiving a converted value.
            taskSource.setException(ApiExceptionUtil.fromStatus(status));
        }
    }

    public final PendingResult client;
    public final TaskCompletionSource taskSource;
    public final PendingResultUtil.ResultConverter converter;
    public final PendingHandler pendingHandler;

    public StatusTaskCallback(
            PendingResult client, TaskCompletionSource taskSource, PendingResultUtil.ResultConverter converter, PendingHandler pendingHandler) {
        this.client = client;
        this.taskSource = taskSource;
        this.converter = converter;
        this.pendingHandler = pendingHandler;
    }
}
