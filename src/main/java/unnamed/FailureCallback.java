package unnamed;

import com.facebook.common.references.SharedReference;

/**
 * Told when work on a shared reference fails.
 */
public interface FailureCallback {
    void onFailure(SharedReference<Object> sharedReference, Throwable throwable);

    boolean isRetryable();
}
