package unnamed;

/** Runs each task while holding one lock, so tasks never overlap. */
public final class LockScheduler implements Scheduler {
    public final Object lock = new Object();

    @Override
    public <T> T schedule(Task<T> task) {
        synchronized (lock) {
            return task.run();
        }
    }
}
