package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * Chains a task: once the source task completes, {@link ChainedTaskRunner} runs the continuation
 * on the executor and the task the continuation returns decides the outcome of {@link #getTask}.
 */
public final class ContinuationListener<TResult, TContinuationResult> implements PendingTask<TResult>,
        OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener {
    public final Executor executor;
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    public final CancellationTokenSource cancellation = new CancellationTokenSource();
    public final TaskCompletionSource<TContinuationResult> result = new TaskCompletionSource<>(this.cancellation.getToken());

    public ContinuationListener(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation) {
        this.executor = executor;
        this.continuation = continuation;
    }

    public static SuccessContinuation continuationOf(ContinuationListener listener) {
        return listener.continuation;
    }

    public Task<TContinuationResult> getTask() {
        return this.result.getTask();
    }

    @Override
    public void addListener(Task<TResult> task) {
        this.executor.execute(new ChainedTaskRunner(this, task));
    }

    @Override
    public void cancel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSuccess(TContinuationResult value) {
        this.result.setResult(value);
    }

    @Override
    public void onFailure(Exception exception) {
        this.result.setException(exception);
    }

    @Override
    public void onCanceled() {
        this.cancellation.cancel();
    }
}
