/*
 * Hands out typed caches that share one transport and one backend, but only for payload encodings
 * in the set given at construction. createCache checks the requested encoding and then builds a
 * TypedCacheImpl from the name, encoding and mapper.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Set;

public final class EventTransportFactory implements CacheFactory {

    public final CacheBackend transformer;
    public final TokenInfo transport;
    public final Set<PayloadEncoding> allowedEncodings;

    public EventTransportFactory(Set<PayloadEncoding> allowedEncodings, TokenInfo transport, CacheBackend transformer) {
        this.allowedEncodings = allowedEncodings;
        this.transport = transport;
        this.transformer = transformer;
    }

    @Override
    public <T> TypedCache<T> createCache(String name, Class<T> clazz, PayloadEncoding encoding, Mapper<T, byte[]> transform) {

        if (this.allowedEncodings.contains(encoding)) {
            TokenInfo transport = this.transport;
            CacheBackend transformer = this.transformer;
            return new TypedCacheImpl<>(transport, name, encoding, transform, transformer);
        }

        // Any other encoding is rejected, and the message names both the requested encoding and
        // the allowed set.
        throw new IllegalArgumentException(
                String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~zy{"), encoding, this.allowedEncodings)
        );
    }
}
