package unnamed;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Runs a pending-result call of a {@link GoogleApi} on the connected client; a failure becomes the
 * call's failed result.
 */
public final class ApiMethodCall<A extends Api.AnyClient> extends ApiExceptions {
    public final BaseImplementation.ApiMethodImpl<? extends Result, A> method;

    public ApiMethodCall(int type, BaseImplementation.ApiMethodImpl<? extends Result, A> method) {
        super(type);
        this.method = method;
    }

    @Override
    public final void onFailure(Status status) {
        this.method.setFailedResult(status);
    }

    @Override
    public final void onException(Exception exception) {
        this.method.setFailedResult(new Status(CommonStatusCodes.DEVELOPER_ERROR,
                exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run(ApiConnection<?> connection) throws DeadObjectException {
        try {
            this.method.run((A) connection.client);
        } catch (RuntimeException e) {
            onException(e);
        }
    }
}
