package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps running and paused requests in separate maps keyed by Digestible. The map is chosen by
 * request.isPaused() at the moment of each call. Nothing here is synchronized.
 */
public final class RequestTracker {

    public final Map<Digestible, ActiveRequest<?>> requests =
            new HashMap<>();
    public final Map<Digestible, ActiveRequest<?>> pausedRequests =
            new HashMap<>();

    public RequestTracker() {
    }

    public void removeRequest(Digestible key, ActiveRequest<?> request) {

        // The entry is removed only if it is this exact request, so a newer request under the same
        // key survives. If isPaused changed since addRequest, the other map is searched and
        // nothing is removed.
        Map<Digestible, ActiveRequest<?>> requestMap = getRequestMap(request.isPaused());
        if (request.equals(requestMap.get(key))) {
            requestMap.remove(key);
        }
    }

    public void addRequest(Digestible key, ActiveRequest<?> request) {
        // put replaces any earlier request stored under the same key.
        getRequestMap(request.isPaused()).put(key, request);
    }

    public ActiveRequest<?> getRequest(Digestible key, boolean isPaused) {
        Map<Digestible, ActiveRequest<?>> requestMap = getRequestMap(isPaused);
        return requestMap.get(key);
    }

    public final Map<Digestible, ActiveRequest<?>> getRequestMap(boolean isPaused) {
        if (isPaused) {
            return this.pausedRequests;

        } else
            return this.requests;

    }
}
