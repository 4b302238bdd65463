package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Stores events by transport until they are sent. A send runs on the upload executor; events that
 * the backend does not take are put back, ahead of newer ones, for the next send.
 */
public final class PendingEvents implements Responder, RequestQueue {
    public static final Logger LOGGER = Logger.getLogger(PendingEvents.class.getName());
    public final HandlerRegistry registry;
    public final Executor uploadExecutor;
    public final Map<TokenInfo, List<TransportEvent>> pending = new HashMap<>();

    public PendingEvents(HandlerRegistry registry, Executor uploadExecutor) {
        this.registry = registry;
        this.uploadExecutor = uploadExecutor;
    }

    @Override
    public synchronized void respond(TokenInfo transport, TransportEvent event) {
        List<TransportEvent> events = pending.get(transport);
        if (events == null) {
            events = new ArrayList<>();
            pending.put(transport, events);
        }
        events.add(event);
    }

    public synchronized int count(TokenInfo transport) {
        List<TransportEvent> events = pending.get(transport);
        return events == null ? 0 : events.size();
    }

    @Override
    public void complete(TokenInfo transport, int attempt) {
        uploadExecutor.execute(() -> upload(transport, attempt));
    }

    private void upload(TokenInfo transport, int attempt) {
        List<TransportEvent> events;
        synchronized (this) {
            events = pending.remove(transport);
        }
        if (events == null || events.isEmpty()) {
            return;
        }
        RequestProcessor backend = registry.getHandler(transport.getToken());
        boolean sent = false;
        if (backend == null) {
            LOGGER.warning("No backend for " + transport.getToken() + ", " + events.size() + " events kept");
        } else {
            try {
                sent = backend.send(transport, events);
            } catch (RuntimeException e) {
                LOGGER.warning("Upload attempt " + attempt + " failed: " + e);
            }
        }
        if (!sent) {
            synchronized (this) {
                List<TransportEvent> newer = pending.remove(transport);
                if (newer != null) {
                    events.addAll(newer);
                }
                pending.put(transport, events);
            }
        }
    }
}
