package unnamed;

import androidx.work.WorkerParameters;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;

/**
 * When run, starts the given work spec with its runtime extras on the work manager's processor.
 */
public class WorkRunnable implements java.lang.Runnable {
    public WorkManagerImpl workManager;
    public String workSpecId;
    public WorkerParameters.RuntimeExtras listener;

    public WorkRunnable(WorkManagerImpl workManager, String workSpecId, WorkerParameters.RuntimeExtras listener) {
        this.workManager = workManager;
        this.workSpecId = workSpecId;
        this.listener = listener;
    }

    @Override
    public void run() {
        workManager.getProcessor().startWork(new StartStopToken(new WorkGenerationalId(workSpecId, 0)), listener);
    }
}
