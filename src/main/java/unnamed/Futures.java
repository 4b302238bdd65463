package unnamed;

/**
 * Tasks that are already done.
 */
public final class Futures {
    private Futures() {
    }

    public static <T> CompletableTask<T> immediateFuture(T value) {
        CompletableTask<T> task = new CompletableTask<>();
        task.complete(value);
        return task;
    }

    public static <T> CompletableTask<T> immediateFailedFuture(Throwable cause) {
        CompletableTask<T> task = new CompletableTask<>();
        task.completeExceptionally(cause);
        return task;
    }
}
