package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall2<T> extends TaskBase {
    public final Completer<T> completer;

    public abstract void doExecute(ApiRequest<?> request) throws RemoteException;

    public TaskApiCall2(int i, Completer<T> taskCompletionSource) {
        super(i);
        this.completer = taskCompletionSource;
    }

    @Override
    public final void onFailure(Status status) {
        this.completer.task(new ApiStatusException(status));
    }

    @Override
    public final void onException(Exception exception) {
        this.completer.task(exception);
    }

    @Override
    public final void run(ApiRequest<?> apiRequest) throws DeadObjectException {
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
            this.completer.task(e3);
        }
    }
}
