/*
 * Wraps a value in a reference-counted handle whose close drops one count on a shared reference.
 * The close runs only once per handle. The factories return null for a null value. They capture a
 * Throwable only when the leak handler asks for stack traces. For Bitmap or HasBitmap values they
 * choose a subclass from the static bitmap-type setting. Reads, clones and the closed check lock
 * on the handle. Close sets its flag under that lock and drops the count after releasing it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.telnenor.security.StringDecrypter;

import java.io.Closeable;
import java.io.IOException;
import com.facebook.common.internal.Closeables;
import com.facebook.common.logging.FLog;
import com.facebook.common.references.HasBitmap;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.common.references.SharedReference;

public abstract class CloseableReference<T> implements Cloneable, Closeable {
    public static Class<CloseableReference> sClass = CloseableReference.class;
    public static int sBitmapType = 0;
    /**
     * Closeables.close is called with true, so an IOException from closing is swallowed. The catch
     * block is only there because the method declares the exception.
     */
    public static final ResourceReleaser<Closeable> CLOSEABLE_RELEASER =
            closeable -> {
                try {
                    Closeables.close(closeable, true);
                } catch (IOException ioex) {
                }
            };
    /**
     * Logs the identity hashes of the handler and the shared reference, plus the value's class
     * name, or null once the value is gone. Since it never enables stack traces, factories using
     * it pass a null Throwable.
     */
    public static final LeakHandler LEAK_HANDLER =
            new LeakHandler() {
                @Override
                public void reportLeak(SharedReference<Object> sharedReference, Throwable stackTrace) {
                    Object value = sharedReference.get();
                    Class myClass = getContainerClass();
                    Object[] args =
                            new Object[] {
                                    System.identityHashCode(this),
                                    System.identityHashCode(sharedReference),
                                    value == null ? null : value.getClass().getName()
                            };
                    FLog.w(
                            myClass,
                            StringDecrypter.decrypt("~{zx\u007f"),
                            args);
                }

                @Override
                public boolean isStackTraceEnabled() {
                    return false;
                }
            };

    /**
     * Guarded by this handle's lock. It goes from false to true once and never back.
     */
    public boolean mIsClosed = false;
    public final SharedReference<T> mSharedReference;
    public final LeakHandler mLeakHandler;
    public final Throwable mStackTrace;

    @SuppressWarnings("unchecked")
    public static <T extends Closeable> CloseableReference<T> ofCloseable(
            T t, LeakHandler leakHandler) {
        // A null value returns null before the leak handler is consulted.
        return t == null
                ? null
                : createInstance(
                t,
                (ResourceReleaser<T>) CLOSEABLE_RELEASER,
                leakHandler,
                (leakHandler.isStackTraceEnabled()) ? new Throwable() : null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Closeable> CloseableReference<T> ofCloseableDefault(T t) {
        return ofWithDefaultHandler(t, (ResourceReleaser<T>) CLOSEABLE_RELEASER);
    }

    public static <T> CloseableReference<T> ofWithDefaultHandler(T t, ResourceReleaser<T> releaser) {
        return ofWithReleaser(t, releaser, LEAK_HANDLER);
    }

    @SuppressWarnings("unchecked")
    public static <T> CloseableReference<T> ofWithReleaser(
            T t, ResourceReleaser<T> releaser, LeakHandler leakHandler) {
        return (t == null)
                ? null
                : createInstance(
                t, releaser, leakHandler, leakHandler.isStackTraceEnabled() ? new Throwable() : null);
    }

    @SuppressWarnings("unchecked")
    public static <T> CloseableReference<T> createInstance(
            T t, ResourceReleaser<T> releaser, LeakHandler leakHandler, Throwable throwable) {
        // Example: with sBitmapType set to 2, a Bitmap gets a SecondaryBitmapReference. With 0, or
        // any value other than 1 to 3, it falls through to DefaultReference. Values that are
        // neither Bitmap nor HasBitmap always get DefaultReference.
        if (t == null) return null;
        // Bitmap-like values use the reference type selected through setBitmapType
        if (t instanceof Bitmap || t instanceof HasBitmap) {
            switch (sBitmapType) {
                case 1:
                    return new BitmapReference<T>(t, releaser, leakHandler, throwable);
                case 2:
                    return new SecondaryBitmapReference<T>(t, releaser, leakHandler, throwable);
                case 3:
                    return new TertiaryBitmapReference<T>(t, releaser, leakHandler, throwable);
            }
        }
        return new DefaultReference<T>(t, releaser, leakHandler, throwable);
    }

    public static <T> CloseableReference<T> cloneReference(CloseableReference<T> closeableReference) {
        // Yields null for a null argument and also for a reference that is already closed.
        return (closeableReference != null) ? closeableReference.cloneIfOpen() : null;
    }

    public static void closeQuietly(CloseableReference<?> closeableReference) {
        if (closeableReference != null) closeableReference.close();
    }

    public CloseableReference(SharedReference<T> sharedReference, LeakHandler leakHandler, Throwable throwable) {
        this.mSharedReference = FormattingPreconditions.checkNotNull(sharedReference);
        // The new handle owns this added count, and its close gives it back.
        sharedReference.addReference();
        mLeakHandler = leakHandler;
        mStackTrace = throwable;
    }

    public CloseableReference(T t, ResourceReleaser<T> releaser, LeakHandler leakHandler, Throwable throwable) {
        // Starts a fresh shared reference for the value and its releaser, rather than joining an
        // existing one.
        this.mSharedReference = new SharedReference<T>(t, releaser);
        mLeakHandler = leakHandler;
        mStackTrace = throwable;
    }

    public int getIdentityHash() {
        // Returns 0 once the handle is closed.
        return isOpen() ? System.identityHashCode(mSharedReference.get()) : 0;
    }

    @Override
    public abstract CloseableReference<T> clone();

    public synchronized boolean isOpen() {
        return !mIsClosed;
    }

    public synchronized T getValue() {
        // Fails through the precondition checks when the handle is closed or the shared value is
        // null.
        FormattingPreconditions.checkState(!mIsClosed);
        return FormattingPreconditions.checkNotNull(mSharedReference.get());
    }

    public synchronized CloseableReference<T> cloneIfOpen() {
        // Runs under this handle's lock, so a concurrent close waits until the clone exists.
        return isOpen() ? clone() : null;
    }

    @Override
    public void close() {
        // Only the first close gets past the flag and drops the shared count. Repeat calls return
        // early, so the count is never decremented twice.
        synchronized (this) {
            if (mIsClosed) return;
            mIsClosed = true;
        }
        mSharedReference.deleteReference();
    }

    public interface LeakHandler {
        void reportLeak(SharedReference<Object> sharedReference, Throwable stackTrace);
        boolean isStackTraceEnabled();
    }

    public static Class getContainerClass() {
        return sClass;
    }

    /**
     * Only affects references created afterwards. Existing handles keep their type.
     */
    public static void setBitmapType(int bitmapType){
        sBitmapType = bitmapType;
    }

    public static boolean isBitmapTypeThree() {
        return (sBitmapType == 3);
    }
    
    public static boolean isValid(CloseableReference<?> closeableReference){
        return closeableReference != null && closeableReference.isOpen();
    }
}
