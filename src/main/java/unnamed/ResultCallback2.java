package unnamed;

/**
 * Forwards only the result value to the consumer; completion is ignored.
 */
public final class ResultCallback2 extends AppInitialization {
    public final ResultConsumer callback;

    public ResultCallback2(ResultConsumer callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(ResultHolder result) {
        this.callback.accept(result.getValue());
    }

    @Override
    public final void onComplete() {
    }
}
