package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Puts an event transport together: events that its caches send are prepared by the backend that
 * the registry holds under the transport's token, stored, and sent on the executor.
 */
public final class DispatchRuntime {
    private DispatchRuntime() {
    }

    public static EventTransportFactory newTransportFactory(Set<PayloadEncoding> encodings, TokenInfo transport,
                                                            HandlerRegistry registry, Executor executor) {
        PendingEvents store = new PendingEvents(registry, executor);
        Scheduler scheduler = new LockScheduler();
        ExecutorRequestHandler handler = ServiceFactory.create(
                () -> executor, () -> registry, () -> store, () -> store, () -> scheduler).get();
        return new EventTransportFactory(encodings, transport, handler);
    }
}
