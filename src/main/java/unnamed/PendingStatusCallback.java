package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Sets the status it receives as the result of a pending call.
 */
public final class PendingStatusCallback extends StatusCallback.Base {
    public final BaseImplementation.ResultHolder resultHolder;

    public PendingStatusCallback(BaseImplementation.ResultHolder resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public void onStatus(Status status) {
        this.resultHolder.setResult(status);
    }
}
