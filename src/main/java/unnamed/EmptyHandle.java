package unnamed;

/** A handle for work that has already run or was never queued: always disposed. */
public enum EmptyHandle implements DisposableHandle {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
