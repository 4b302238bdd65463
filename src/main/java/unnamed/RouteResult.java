package unnamed;

/** What a route answered: a payload on success, a reason on failure. */
public abstract class RouteResult {

    public static final class Success extends RouteResult {
        private final Object payload;

        public Success(Object payload) {
            this.payload = payload;
        }

        public Object getPayload() {
            return payload;
        }
    }

    public static final class Failure extends RouteResult {
        private final String reason;

        public Failure(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }
}
