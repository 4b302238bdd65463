package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

/**
 * Converts a {@link Result} into the value held by its {@link ResultHolder}.
 */
public final class ResultExtractor implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(Result task) {
        // Assumes every result is a ResultHolder; any other type throws ClassCastException.
        return ((ResultHolder) task).getResult();
    }

    /**
     * The argument is not stored.
     */
    public ResultExtractor(TaskBridge method) {
    }
}
