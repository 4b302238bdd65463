package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Factories of handles. */
public final class DisposableHandles {
    private DisposableHandles() {
    }

    /** A handle that runs the action on its first dispose only. */
    public static DisposableHandle fromRunnable(Runnable action) {
        return new RunnableHandle(Checks.requireNonNull(action, "action is null"));
    }

    static final class RunnableHandle extends AtomicReference<Runnable> implements DisposableHandle {
        RunnableHandle(Runnable action) {
            super(action);
        }

        @Override
        public void dispose() {
            Runnable action = getAndSet(null);
            if (action != null) {
                action.run();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }
    }
}
