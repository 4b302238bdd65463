/*
 * Pool contract: items are taken with acquire, returned with put, and found or fetched by int
 * index.
 */
package unnamed;

public interface Pool<T> {
    int find(T item);

    T acquire();

    T get(int item);

    void put(T item);
}
