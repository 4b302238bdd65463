package unnamed;

/** Runs a task with the store and the queue to itself and returns its result. */
public interface Scheduler {
    <T> T schedule(Task<T> task);

    interface Task<T> {
        T run();
    }
}
