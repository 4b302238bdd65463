package unnamed;

/**
 * Creates the shared schedulers from their suppliers and lets a hook replace a scheduler where
 * it is handed out (none is set unless a caller sets one).
 */
public final class SchedulerPlugins {
    public static volatile ValueFunction<AbstractScheduler, AbstractScheduler> schedulerHandler;

    private SchedulerPlugins() {
    }

    static AbstractScheduler callRequireNonNull(ThrowingSupplier<AbstractScheduler> supplier) {
        try {
            return Checks.requireNonNull(supplier.get(), "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            FatalErrors.throwIfFatal(ex);
            throw ex instanceof RuntimeException ? (RuntimeException) ex : new RuntimeException(ex);
        }
    }

    public static AbstractScheduler initPrimary(ThrowingSupplier<AbstractScheduler> supplier) {
        return callRequireNonNull(Checks.requireNonNull(supplier, "Scheduler Supplier can't be null"));
    }

    public static AbstractScheduler initSecondary(ThrowingSupplier<AbstractScheduler> supplier) {
        return initPrimary(supplier);
    }

    public static AbstractScheduler initTertiary(ThrowingSupplier<AbstractScheduler> supplier) {
        return initPrimary(supplier);
    }

    public static AbstractScheduler initQuinary(ThrowingSupplier<AbstractScheduler> supplier) {
        return initPrimary(supplier);
    }

    static AbstractScheduler apply(AbstractScheduler scheduler) {
        ValueFunction<AbstractScheduler, AbstractScheduler> f = schedulerHandler;
        return f == null ? scheduler : f.apply(scheduler);
    }

    public static AbstractScheduler onSecondary(AbstractScheduler scheduler) {
        return apply(scheduler);
    }

    public static AbstractScheduler onTertiary(AbstractScheduler scheduler) {
        return apply(scheduler);
    }
}
