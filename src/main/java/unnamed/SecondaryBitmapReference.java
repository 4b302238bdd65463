package unnamed;

import com.facebook.common.references.ResourceReleaser;
import com.facebook.common.references.SharedReference;

/**
 * A reference whose clones share one count: the value is released when the last of them closes.
 */
public class SecondaryBitmapReference<T> extends CloseableReference<T> {

    public SecondaryBitmapReference(SharedReference<T> sharedReference, LeakHandler leakHandler, Throwable stackTrace) {
        super(sharedReference, leakHandler, stackTrace);
    }

    public SecondaryBitmapReference(T t, ResourceReleaser<T> releaser, LeakHandler leakHandler, Throwable stackTrace) {
        super(t, releaser, leakHandler, stackTrace);
    }

    @Override
    public CloseableReference<T> clone() {
        FormattingPreconditions.checkState(isOpen());
        return new SecondaryBitmapReference<T>(mSharedReference, mLeakHandler, mStackTrace);
    }
}
