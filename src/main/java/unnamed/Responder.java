package unnamed;

/** Keeps an event of a transport until it is sent. */
public interface Responder {
    void respond(TokenInfo transport, TransportEvent event);
}
