package unnamed;

/** The scheduler side of {@link Plugins}: task wrapping and error reporting. */
public final class SchedulerHooks {
    private SchedulerHooks() {
    }

    public static Runnable onSchedule(Runnable run) {
        return Plugins.onSchedule(run);
    }

    public static void onError(Throwable error) {
        Plugins.onError(error);
    }
}
