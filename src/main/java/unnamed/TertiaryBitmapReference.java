package unnamed;

import com.facebook.common.references.ResourceReleaser;
import com.facebook.common.references.SharedReference;

/**
 * A reference whose close does nothing: the value's owner releases it.
 */
public class TertiaryBitmapReference<T> extends CloseableReference<T> {

    public TertiaryBitmapReference(SharedReference<T> sharedReference, LeakHandler leakHandler, Throwable stackTrace) {
        super(sharedReference, leakHandler, stackTrace);
    }

    public TertiaryBitmapReference(T t, ResourceReleaser<T> releaser, LeakHandler leakHandler, Throwable stackTrace) {
        super(t, releaser, leakHandler, stackTrace);
    }

    @Override
    public CloseableReference<T> clone() {
        return this;
    }

    @Override
    public void close() {
    }
}
