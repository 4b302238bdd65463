package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * A call that a {@link ClientManager} hands to the {@link ApiConnection} of its API: it runs on the
 * connected client, or fails with a status or an exception when it cannot.
 */
public abstract class ApiExceptions {
    /** The kind of call its GoogleApi queued: 0 read, 1 write, 2 best-effort write. */
    public final int type;

    public ApiExceptions(int type) {
        this.type = type;
    }

    /** The status a call fails with when the remote side throws. */
    public static Status wrap(RemoteException exception) {
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION,
                exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage());
    }

    public abstract void onFailure(Status status);

    public abstract void onException(Exception exception);

    /** Runs the call on the connection's client; a dead binder is thrown on to the connection. */
    public abstract void run(ApiConnection<?> connection) throws DeadObjectException;
}
