package unnamed;

import java.util.concurrent.CancellationException;

// Static entry points that forward to CoroutineHelpersImpl.
public final class CoroutineHelpers {
    public static final JobReference toJob(JobOwner owner) {
        return CoroutineHelpersImpl.toJob(owner);
    }

    /**
     * The mask and marker are forwarded unchanged, so their meaning is defined by
     * CoroutineHelpersImpl.
     */
    public static JobReference toJobDefault(JobOwner owner, int mask, Object marker) {
        return CoroutineHelpersImpl.toJobDefault(owner, mask, marker);
    }

    public static final void cancelJob(JobHandle job, CancellationException exception) {
        CoroutineHelpersImpl.cancelJob(job, exception);
    }

    /**
     * The mask and marker are passed through as given, as in toJobDefault.
     */
    public static void cancelJobDefault(JobHandle job, CancellationException exception, int mask, Object marker) {
        CoroutineHelpersImpl.cancelJobDefault(job, exception, mask, marker);
    }

    public static final void completeJob(JobHandle job) {
        CoroutineHelpersImpl.completeJob(job);
    }

    public static final void startJob(JobOwner owner) {
        CoroutineHelpersImpl.startJob(owner);
    }
}
