package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * A call whose failed result is the {@link Status} itself.
 */
public abstract class StatusPendingResult extends TaskApiCall {

    @Override
    public final Result createFailedResult(Status status) {
        // The failure Status itself serves as the result, with nothing wrapping it.
        return status;
    }

    public StatusPendingResult(GmsClientBase gmsClient) {
        super(gmsClient);
    }
}
