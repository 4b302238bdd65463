package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Forwards only the result value to the consumer; completion is ignored.
 */
public final class ResultHolderStatusCallback extends StatusCallback.Base {
    public final BaseImplementation.ResultHolder callback;

    public ResultHolderStatusCallback(BaseImplementation.ResultHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void onStatus(Status result) {
        this.callback.setResult(result.getStatus());
    }

    public final void onComplete() {
    }
}
