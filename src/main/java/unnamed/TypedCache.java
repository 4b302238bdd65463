package unnamed;

/** Sends events of one type to the backend of its transport. */
public interface TypedCache<T> {
    void send(PrioritizedItem<T> event);

    void schedule(PrioritizedItem<T> event, ResponseCallback callback);
}
