package unnamed;

/** A single-producer, single-consumer queue of non-null values. */
public interface PlainQueue<T> extends ValueQueue<T> {
}
