/*
 * Logs an uncaught throwable as an error through the owner manager's logger, labelled with the
 * name given at construction.
 */
package unnamed;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final TaskExecutor owner;
    public final String threadName;

    public UncaughtExceptionLogger(TaskExecutor executor, String str) {
        this.owner = executor;
        // The name is checked before it is stored.
        LooperAwarePreconditions.requireNonNull(str);
        this.threadName = str;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.owner.manager.getLogger().error().log(this.threadName, th);
    }
}
