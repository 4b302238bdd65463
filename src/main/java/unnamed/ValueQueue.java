package unnamed;

/** A queue of non-null values. */
public interface ValueQueue<T> {
    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();
}
