package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * The pending result of work: a value or a failure, later or at once.
 */
public class CompletableTask<T> extends CompletableFuture<T> {
}
