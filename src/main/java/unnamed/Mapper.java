/*
 * Single-method function that maps a T to a U.
 */
package unnamed;

public interface Mapper<T, U> {
    U apply(T t);
}
