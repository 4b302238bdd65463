package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

/**
 * Future helpers.
 */
public final class FutureHelper {
    private FutureHelper() {
    }

    /** Tells the callback, on the executor, how the future ends. */
    public static <V> void addCallback(CompletableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        future.whenCompleteAsync((value, error) -> {
            if (error == null) {
                callback.onSuccess(value);
            } else {
                callback.onFailure(error instanceof CompletionException && error.getCause() != null ? error.getCause() : error);
            }
        }, executor);
    }
}
