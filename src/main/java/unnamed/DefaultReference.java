package unnamed;

import com.facebook.common.references.ResourceReleaser;
import com.facebook.common.references.SharedReference;

/**
 * The plain reference: shares its value with every clone, and the last one closed releases it.
 */
public class DefaultReference<T> extends CloseableReference<T> {

    public DefaultReference(SharedReference<T> sharedReference, LeakHandler leakHandler, Throwable stackTrace) {
        super(sharedReference, leakHandler, stackTrace);
    }

    public DefaultReference(T t, ResourceReleaser<T> releaser, LeakHandler leakHandler, Throwable stackTrace) {
        super(t, releaser, leakHandler, stackTrace);
    }

    @Override
    public CloseableReference<T> clone() {
        FormattingPreconditions.checkState(isOpen());
        return new DefaultReference<T>(mSharedReference, mLeakHandler, mStackTrace);
    }
}
