/*
 * Handles a request in two stages. handle queues work on the executor, which looks up the
 * processor for the request token, prepares the context and then completes the callback. The
 * response itself is given to the scheduler as a separate task that responds and then marks the
 * token complete in the queue. The callback therefore learns only whether scheduling succeeded,
 * not whether the response was delivered.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class ExecutorRequestHandler implements CacheBackend {
    public static final Logger LOGGER = Logger.getLogger(DispatchRuntime.class.getName());
    public final Executor executor;
    public final HandlerRegistry registry;
    public final RequestQueue request;
    public final Responder responder;
    public final Scheduler scheduler;

    public ExecutorRequestHandler(Executor executor, HandlerRegistry handlerRegistry, RequestQueue requestQueue, Responder responder, Scheduler scheduler) {
        this.executor = executor;
        this.registry = handlerRegistry;
        this.request = requestQueue;
        this.responder = responder;
        this.scheduler = scheduler;
    }

    private Object runHandler(TokenInfo tokenInfo, TransportEvent requestContext) {
        this.responder.respond(tokenInfo, requestContext);
        // Completion is recorded with status 1 only after respond returns.
        this.request.complete(tokenInfo, 1);
        return null;
    }

    private void processRequest(TokenInfo tokenInfo, ResponseCallback responseCallback, TransportEvent requestContext) {
        try {
            RequestProcessor processor = this.registry.getHandler(tokenInfo.getToken());
            // For an unknown token, the callback is completed with an IllegalArgumentException
            // whose message includes the token, and nothing is scheduled.
            if (processor == null) {
                String message = String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rv}s"), tokenInfo.getToken());
                LOGGER.warning(message);
                responseCallback.complete(new IllegalArgumentException(message));
                return;
            }
            TransportEvent prepare = processor.prepare(requestContext);
            this.scheduler.schedule(() -> runHandler(tokenInfo, prepare));
            // A null completion signals success as soon as the handler has been scheduled.
            responseCallback.complete(null);
        } catch (Exception e) {
            LOGGER.warning(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rv}r").concat(String.valueOf(e.getMessage())));
            responseCallback.complete(e);
        }
    }

    @Override
    public void handle(TokenInfo tokenInfo, TransportEvent requestContext, ResponseCallback responseCallback) {
        // This returns at once, and all the work, including the registry lookup, happens on the
        // executor.
        this.executor.execute(() -> processRequest(tokenInfo, responseCallback, requestContext));
    }
}
