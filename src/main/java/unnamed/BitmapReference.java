package unnamed;

import com.facebook.common.references.ResourceReleaser;
import com.facebook.common.references.SharedReference;

/**
 * A reference that, when it is dropped without being closed, reports the leak and closes itself
 * as it is finalized.
 */
public class BitmapReference<T> extends CloseableReference<T> {

    public BitmapReference(SharedReference<T> sharedReference, LeakHandler leakHandler, Throwable stackTrace) {
        super(sharedReference, leakHandler, stackTrace);
    }

    public BitmapReference(T t, ResourceReleaser<T> releaser, LeakHandler leakHandler, Throwable stackTrace) {
        super(t, releaser, leakHandler, stackTrace);
    }

    @Override
    public CloseableReference<T> clone() {
        FormattingPreconditions.checkState(isOpen());
        return new BitmapReference<T>(mSharedReference, mLeakHandler, mStackTrace);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    @Override
    protected void finalize() throws Throwable {
        try {
            synchronized (this) {
                if (mIsClosed) {
                    return;
                }
            }
            mLeakHandler.reportLeak((SharedReference<Object>) mSharedReference, mStackTrace);
            close();
        } finally {
            super.finalize();
        }
    }
}
