package unnamed;

/**
 * Receives what a pipeline step produces: results (the last one with status LAST), a failure, or
 * the cancellation of the request.
 */
public interface ResultConsumer<T> {
    int LAST = 1;

    void onNewResult(T result, int status);

    void onFailure(Throwable t);

    void onCancellation();
}
