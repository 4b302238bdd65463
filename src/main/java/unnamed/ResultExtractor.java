package unnamed;

/**
 * Converts a {@link CallResult} into the value held by its {@link ResultHolder}.
 */
public final class ResultExtractor implements TaskConverter.Function {
    @Override
    public final Object apply(CallResult task) {
        // Assumes every result is a ResultHolder; any other type throws ClassCastException.
        return ((ResultHolder) task).getResult();
    }

    /**
     * The argument is not stored.
     */
    public ResultExtractor(TaskBridge method) {
    }
}
