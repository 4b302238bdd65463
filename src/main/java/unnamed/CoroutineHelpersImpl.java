package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Job helpers on kotlinx.coroutines. In the *Default forms, bit 0 of mask says the optional
 * argument (parent, cancellation cause) was left out and takes its default, null.
 */
public final class CoroutineHelpersImpl {
    private CoroutineHelpersImpl() {
    }

    /** A new job that is a child of owner (a root job for null). */
    public static CompletableJob toJob(Job owner) {
        return JobKt.Job(owner);
    }

    public static CompletableJob toJobDefault(Job owner, int mask, Object marker) {
        return toJob((mask & 1) != 0 ? null : owner);
    }

    /** Cancels the job of the context, with the given cause. */
    public static void cancelJob(CoroutineContext job, CancellationException exception) {
        JobKt.cancel(job, exception);
    }

    public static void cancelJobDefault(CoroutineContext job, CancellationException exception, int mask, Object marker) {
        cancelJob(job, (mask & 1) != 0 ? null : exception);
    }

    /** Completes the context's job when it is a completable one. */
    public static void completeJob(CoroutineContext job) {
        Job element = JobKt.getJob(job);
        if (element instanceof CompletableJob) {
            ((CompletableJob) element).complete();
        }
    }

    /** Starts a lazily created job; does nothing to one that has started. */
    public static void startJob(Job owner) {
        owner.start();
    }
}
