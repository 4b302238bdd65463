package unnamed;

/** Supplies values of type T. */
public interface Supplier<T> {
    T get();
}
