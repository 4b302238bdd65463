package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker;

/**
 * A WorkManager constraint tracker whose state follows broadcasts: it reads the state when tracking
 * starts and updates it on each broadcast of its intent filter.
 */
public abstract class StateBroadcastReceiver<T> extends BroadcastReceiverConstraintTracker<T> {
    public final Context appContext;

    public StateBroadcastReceiver(Context context, ExecutorHolder executorHolder) {
        super(context, TrackerProvider.taskExecutor(executorHolder));
        this.appContext = getAppContext();
    }

    public abstract T getInitialState();

    public abstract void onBroadcastReceive(Context context, Intent intent);

    @Override
    public T readSystemState() {
        return getInitialState();
    }

    @Override
    public void onBroadcastReceive(Intent intent) {
        onBroadcastReceive(appContext, intent);
    }
}
