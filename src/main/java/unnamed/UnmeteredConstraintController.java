/*
 * Applies the unmetered-network constraint to WorkManager work, using network state from the
 * shared network tracker. It covers work specs that need an unmetered network, or from API 30 a
 * temporarily unmetered one, and counts the constraint as met only while connected to a network
 * that is not metered.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;

public class UnmeteredConstraintController extends ConstraintController<NetworkState> {
    @Override
    public boolean isConstrained(WorkSpec spec) {
        // TEMPORARILY_UNMETERED is checked only on API 30 and later, so on older versions such
        // specs do not count as constrained here.
        if (spec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && spec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED)) {
            return true;
        }
        return false;
    }

    public UnmeteredConstraintController(Context context, ExecutorHolder executorHolder) {
        super(TrackerProvider.getInstance(context, executorHolder).getNetworkTracker());
    }

    @Override
    public boolean isConstraintMet(NetworkState networkConstraint) {
        // A disconnected network fails the check even when it is unmetered.
        if (networkConstraint.isConnected() && !networkConstraint.isMetered()) {
            return true;
        }
        return false;
    }
}
