package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskCompletionCall<T> extends TaskBase {
    public final TaskCompletionSource<T> completer;

    public abstract void doExecute(ApiConnection<?> request) throws RemoteException;

    public TaskCompletionCall(int i, TaskCompletionSource<T> taskCompletionSource) {
        super(i);
        this.completer = taskCompletionSource;
    }

    @Override
    public final void onFailure(Status status) {
        this.completer.trySetException(new ApiException(status));
    }

    @Override
    public final void onException(Exception exception) {
        this.completer.trySetException(exception);
    }

    @Override
    public final void run(ApiConnection<?> apiRequest) throws DeadObjectException {
        // DeadObjectException extends RemoteException, so its clause must come first. It is
        // reported and then rethrown, while other remote errors are only reported.
        try {
            doExecute(apiRequest);
        } catch (DeadObjectException e) {
            onFailure(ApiExceptions.wrap(e));
            throw e;
        } catch (RemoteException e2) {
            onFailure(ApiExceptions.wrap(e2));
        } catch (RuntimeException e3) {
            // Runtime errors reach the completer unwrapped.
            this.completer.trySetException(e3);
        }
    }
}
