/*
 * Offers static wrappers for making, cancelling, completing and starting coroutine jobs. Every
 * method passes its arguments through unchanged and returns whatever the implementation returns,
 * so all behavior, including how a null job is handled, lives in CoroutineHelpersImpl.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

// Static entry points that forward to CoroutineHelpersImpl.
public final class CoroutineHelpers {
    public static final CompletableJob toJob(Job owner) {
        return CoroutineHelpersImpl.toJob(owner);
    }

    /**
     * The mask and marker arguments are handed on as given; nothing in this class reads them.
     */
    public static CompletableJob toJobDefault(Job owner, int mask, Object marker) {
        return CoroutineHelpersImpl.toJobDefault(owner, mask, marker);
    }

    public static final void cancelJob(CoroutineContext job, CancellationException exception) {
        CoroutineHelpersImpl.cancelJob(job, exception);
    }

    public static void cancelJobDefault(CoroutineContext job, CancellationException exception, int mask, Object marker) {
        CoroutineHelpersImpl.cancelJobDefault(job, exception, mask, marker);
    }

    public static final void completeJob(CoroutineContext job) {
        CoroutineHelpersImpl.completeJob(job);
    }

    public static final void startJob(Job owner) {
        CoroutineHelpersImpl.startJob(owner);
    }
}
