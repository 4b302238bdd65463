package unnamed;

import com.huawei.hms.tss.inner.TssCallback;

import java.util.concurrent.CountDownLatch;

/**
 * Carries the result object and the latch passed in by the creator. A call that did not succeed
 * records its status as the result's error code; either way the waiting caller is released.
 */
public final class TssResultCallback implements TssCallback {
    public final TssCredentialManager result;
    public final CountDownLatch latch;

    public TssResultCallback(final TssCredentialManager result, final CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void onResult(int statusCode) {
        if (statusCode != 0) {
            result.errorCode = ErrorCode.fromCode(statusCode);
        }
        latch.countDown();
    }
}
