package unnamed;

import android.content.Context;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/** The constraint trackers of WorkManager, built once, running on the tasks of an ExecutorHolder. */
public final class TrackerProvider {
    private static TrackerProvider instance;
    public final Trackers trackers;

    private TrackerProvider(Context context, ExecutorHolder executorHolder) {
        this.trackers = new Trackers(context.getApplicationContext(), taskExecutor(executorHolder));
    }

    public static synchronized TrackerProvider getInstance(Context context, ExecutorHolder executorHolder) {
        if (instance == null) {
            instance = new TrackerProvider(context, executorHolder);
        }
        return instance;
    }

    public ConstraintTracker<NetworkState> getNetworkTracker() {
        return trackers.getNetworkStateTracker();
    }

    /** WorkManager's task executor over an ExecutorHolder: main-thread work on its executor, tasks posted. */
    public static TaskExecutor taskExecutor(ExecutorHolder executorHolder) {
        return new TaskExecutor() {
            private final AtomicInteger pendingTasks = new AtomicInteger();
            private final SerialExecutor serial = new SerialExecutor() {
                @Override
                public boolean hasPendingTasks() {
                    return pendingTasks.get() > 0;
                }

                @Override
                public void execute(Runnable command) {
                    pendingTasks.incrementAndGet();
                    executorHolder.post(() -> {
                        try {
                            command.run();
                        } finally {
                            pendingTasks.decrementAndGet();
                        }
                    });
                }
            };

            @Override
            public Executor getMainThreadExecutor() {
                return executorHolder.getExecutor();
            }

            @Override
            public SerialExecutor getSerialTaskExecutor() {
                return serial;
            }
        };
    }
}
