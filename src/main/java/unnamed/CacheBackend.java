package unnamed;

/** Takes an event of a transport and reports, through the callback, whether it was accepted. */
public interface CacheBackend {
    void handle(TokenInfo transport, TransportEvent event, ResponseCallback callback);
}
