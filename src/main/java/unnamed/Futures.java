package unnamed;

/**
 * Tasks that are already done.
 */
public final class Futures {
    private Futures() {
    }

    public static <T> Task3<T> immediateFuture(T value) {
        Task3<T> task = new Task3<>();
        task.complete(value);
        return task;
    }

    public static <T> Task3<T> immediateFailedFuture(Throwable cause) {
        Task3<T> task = new Task3<>();
        task.completeExceptionally(cause);
        return task;
    }
}
