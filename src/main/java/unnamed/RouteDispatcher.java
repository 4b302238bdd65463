package unnamed;

import java.util.List;

/**
 * Tries the routes of a request in order. Unless every route is asked for, the first success ends
 * the dispatch; otherwise the last answer counts. A cancelled request stops before the next route.
 * No route, or a route that answers nothing or throws, gives a failure.
 */
public class RouteDispatcher {
    private final List<Route> routes;
    private final RequestOptions options;

    public RouteDispatcher(List<Route> routes, RequestOptions options) {
        this.routes = routes;
        this.options = options;
    }

    public RouteResult dispatch(boolean everyRoute) {
        RouteResult result = new RouteResult.Failure("no route");
        for (Route route : routes) {
            if (options.isCancelled() || Thread.currentThread().isInterrupted()) {
                return new RouteResult.Failure("cancelled");
            }
            try {
                RouteResult answer = route.handle();
                result = answer != null ? answer : new RouteResult.Failure("no answer");
            } catch (RuntimeException e) {
                result = new RouteResult.Failure(String.valueOf(e.getMessage()));
            }
            if (!everyRoute && result instanceof RouteResult.Success) {
                break;
            }
        }
        return result;
    }
}
