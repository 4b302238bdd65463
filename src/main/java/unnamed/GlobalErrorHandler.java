package unnamed;

/** Hands errors with nowhere else to go to {@link Plugins#onError}. */
public final class GlobalErrorHandler {
    private GlobalErrorHandler() {
    }

    public static void handle(Throwable error) {
        Plugins.onError(error);
    }
}
