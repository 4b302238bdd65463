package unnamed;

import java.util.concurrent.CompletableFuture;

/** A future that the owner completes with a value or fails with an error. */
public final class StateFuture<T> extends CompletableFuture<T> {
    public static <T> StateFuture<T> create() {
        return new StateFuture<>();
    }

    public boolean fail(Throwable error) {
        return completeExceptionally(error);
    }
}
