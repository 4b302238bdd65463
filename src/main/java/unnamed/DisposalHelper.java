package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Helpers for a field that holds a {@link DisposableResource}; DISPOSED marks it released. */
public enum DisposalHelper implements DisposableResource {
    DISPOSED;

    /** Sets the field if it is empty; disposes d and returns false if it was set already. */
    public static boolean setOnce(AtomicReference<DisposableResource> field, DisposableResource d) {
        Checks.requireNonNull(d, "d is null");
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            if (field.get() != DISPOSED) {
                Plugins.onError(new IllegalStateException("Disposable already set!"));
            }
            return false;
        }
        return true;
    }

    /** Marks the field disposed and disposes what it held; false if it was disposed already. */
    public static boolean dispose(AtomicReference<DisposableResource> field) {
        DisposableResource current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
