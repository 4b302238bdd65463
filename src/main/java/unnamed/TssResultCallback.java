package unnamed;

import com.huawei.hms.tss.inner.TssCallback;

import java.util.concurrent.CountDownLatch;

/**
 * Carries the result object and the latch passed in by the creator.
 */
public final class TssResultCallback implements TssCallback {
    public final CredentialManager2 result;
    public final CountDownLatch latch;

    public TssResultCallback(final CredentialManager2 result, final CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }
}
