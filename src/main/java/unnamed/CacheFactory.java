package unnamed;

/**
 * A factory for caches.
 */
public interface CacheFactory {

    /**
     * Create a cache for a store.
     *
     * @param storeName the store name
     * @param <E> the type of the objects to be stored
     * @return the new cache
     */
    <E> TypedCache<E> createCache(String storeName, Class<E> typeOfValues, PayloadEncoding options, Mapper<E, byte[]> mapper);
}
