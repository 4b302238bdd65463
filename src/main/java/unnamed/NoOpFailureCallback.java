/*
 * Failure callback that ignores every failure and reports that retrying is not allowed.
 */
package unnamed;

import com.facebook.common.references.SharedReference;

public class NoOpFailureCallback implements FailureCallback {

    @Override
    public void onFailure(SharedReference<Object> sharedReference, Throwable throwable) {

    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
