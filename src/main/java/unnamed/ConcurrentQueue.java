package unnamed;

/** A bounded queue that a producer and a consumer thread share. */
public interface ConcurrentQueue<T> extends ValueQueue<T> {
}
