package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs a {@link TaskCall} on the connected client; a failure status reaches the task through the
 * API's exception mapper.
 */
public final class TaskCallRunner<A extends Api.AnyClient, TResult> extends TaskBase {
    public final TaskCall<A, TResult> call;
    public final TaskCompletionSource<TResult> source;
    public final StatusExceptionMapper mapper;

    public TaskCallRunner(int type, TaskCall<A, TResult> call, TaskCompletionSource<TResult> source, StatusExceptionMapper mapper) {
        super(type);
        this.call = call;
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void onFailure(Status status) {
        this.source.trySetException(this.mapper.getException(status));
    }

    @Override
    public final void onException(Exception exception) {
        this.source.trySetException(exception);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run(ApiConnection<?> connection) throws DeadObjectException {
        try {
            this.call.doExecute((A) connection.client, this.source);
        } catch (DeadObjectException e) {
            // The call fails with the binder's status before the connection hears of the dead binder.
            onFailure(ApiExceptions.wrap(e));
            throw e;
        } catch (RemoteException e) {
            onFailure(ApiExceptions.wrap(e));
        } catch (RuntimeException e) {
            this.source.trySetException(e);
        }
    }
}
