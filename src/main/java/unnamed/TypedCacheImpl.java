package unnamed;

/**
 * Encodes each event's payload with its mapper and hands it, under the transport's token and the
 * event's priority, to the backend.
 */
public final class TypedCacheImpl<T> implements TypedCache<T> {
    public final TokenInfo transport;
    public final String name;
    public final PayloadEncoding encoding;
    public final Mapper<T, byte[]> transform;
    public final CacheBackend backend;

    public TypedCacheImpl(TokenInfo transport, String name, PayloadEncoding encoding, Mapper<T, byte[]> transform, CacheBackend backend) {
        this.transport = transport;
        this.name = name;
        this.encoding = encoding;
        this.transform = transform;
        this.backend = backend;
    }

    @Override
    public void send(PrioritizedItem<T> event) {
        schedule(event, error -> { });
    }

    @Override
    public void schedule(PrioritizedItem<T> event, ResponseCallback callback) {
        byte[] payload;
        try {
            payload = transform.apply(event.getPayload());
        } catch (RuntimeException e) {
            callback.complete(e);
            return;
        }
        TransportEvent encoded = new TransportEvent(name, encoding, payload, System.currentTimeMillis(), event.getId(), null);
        backend.handle(transport.withPriority(event.getPriority()), encoded, callback);
    }
}
