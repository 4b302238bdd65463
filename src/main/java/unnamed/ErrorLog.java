package unnamed;

/** Hands errors with nowhere else to go to {@link Plugins#onError}. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void report(Throwable error) {
        Plugins.onError(error);
    }
}
