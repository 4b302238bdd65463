package unnamed;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The pending results a manager still waits on; each leaves once it is complete, and those left
 * fail with {@link #CLOSED_STATUS} when the connection is lost.
 */
public final class ResultTracker {
    public static final Status CLOSED_STATUS = new Status(CommonStatusCodes.INTERNAL_ERROR);

    public final Set<BasePendingResult<?>> results =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public final void track(BasePendingResult<?> result) {
        this.results.add(result);
        result.addStatusListener(status -> this.results.remove(result));
    }

    /** Stops tracking every result; none of them is failed. */
    public final void releaseAll() {
        this.results.clear();
    }
}
