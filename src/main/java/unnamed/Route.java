package unnamed;

/** One way to serve a route request: it answers with a result, or with a failure when it can't serve. */
public interface Route {
    RouteResult handle();
}
