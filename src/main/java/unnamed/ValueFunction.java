package unnamed;

/** A function from F to T. */
public interface ValueFunction<F, T> {
    T apply(F input);
}
