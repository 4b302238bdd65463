/*
 * Runnable that, while holding the owner's lock, clears the owner's scheduled flag. If the owner's
 * scheduler is not connected, it logs and calls onServiceConnected with the stored
 * MeasurementService.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class ScheduledTaskRunner implements Runnable {
    public final ScanOwner owner;
    public final MeasurementService task;

    public ScheduledTaskRunner(ScanOwner owner, MeasurementService task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // Synchronizing on owner makes the flag reset and the connect check one step against any
        // other block locked on the same owner.
        synchronized (this.owner) {
            ScanOwner.setScheduled(owner, false);
            if (!owner.scheduler.isServiceConnected()) {
                owner.scheduler.manager.getLogger().verbose().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rs}s"));
                owner.scheduler.onServiceConnected(this.task);
            }
        }
    }
}
