package unnamed;

import java.util.List;

/** A backend: prepares each event before it is stored, and sends stored events in one request. */
public interface RequestProcessor {
    TransportEvent prepare(TransportEvent event);

    /** Returns whether the backend took the events; false leaves them to be sent again. */
    boolean send(TokenInfo transport, List<TransportEvent> events);
}
