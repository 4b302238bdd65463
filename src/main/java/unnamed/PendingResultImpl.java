package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result made for one result that is already known. Its failed result is that result
 * when the failure carries the same status code; any other failure has no result to give.
 */
public final class PendingResultImpl<R extends Result> extends BasePendingResult<R> {
    public final R result;

    public PendingResultImpl(GoogleApiClient client, R result) {
        super(client);
        this.result = result;
    }

    @Override
    protected R createFailedResult(Status status) {
        if (status.getStatusCode() == this.result.getStatus().getStatusCode()) {
            return this.result;
        }
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }
}
