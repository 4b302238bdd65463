package unnamed;

/** A route request that did not finish in its time. */
public class RouteException extends Exception {
    public RouteException(String message) {
        super(message);
    }
}
