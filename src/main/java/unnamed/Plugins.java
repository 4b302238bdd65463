package unnamed;

/**
 * Global hooks: the handler of errors that have nowhere else to go and the wrapper applied to
 * each scheduled task. With no handler set, an error goes to the current thread's uncaught
 * exception handler.
 */
public final class Plugins {
    public static volatile ThrowingConsumer<? super Throwable> errorHandler;
    public static volatile ValueFunction<Runnable, Runnable> scheduleHandler;

    private Plugins() {
    }

    public static void onError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null");
        }
        ThrowingConsumer<? super Throwable> handler = errorHandler;
        if (handler != null) {
            try {
                handler.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                uncaught(e);
            }
        }
        error.printStackTrace();
        uncaught(error);
    }

    static void uncaught(Throwable error) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(thread, error);
        }
    }

    public static Runnable onSchedule(Runnable run) {
        Checks.requireNonNull(run, "run is null");
        ValueFunction<Runnable, Runnable> f = scheduleHandler;
        return f == null ? run : f.apply(run);
    }
}
