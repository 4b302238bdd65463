package unnamed;

import java.util.HashMap;
import java.util.Map;
import com.bumptech.glide.load.Key;

/**
 * Keeps running and paused requests in separate maps keyed by Key. The map is chosen by
 * request.isPaused() at the moment of each call. Nothing here is synchronized.
 */
public final class RequestTracker {

    public final Map<Key, ActiveRequest<?>> requests =
            new HashMap<>();
    public final Map<Key, ActiveRequest<?>> pausedRequests =
            new HashMap<>();

    public RequestTracker() {
    }

    public void removeRequest(Key key, ActiveRequest<?> request) {

        // The entry is removed only if it is this exact request, so a newer request under the same
        // key survives. If isPaused changed since addRequest, the other map is searched and
        // nothing is removed.
        Map<Key, ActiveRequest<?>> requestMap = getRequestMap(request.isPaused());
        if (request.equals(requestMap.get(key))) {
            requestMap.remove(key);
        }
    }

    public void addRequest(Key key, ActiveRequest<?> request) {
        // put replaces any earlier request stored under the same key.
        getRequestMap(request.isPaused()).put(key, request);
    }

    public ActiveRequest<?> getRequest(Key key, boolean isPaused) {
        Map<Key, ActiveRequest<?>> requestMap = getRequestMap(isPaused);
        return requestMap.get(key);
    }

    public final Map<Key, ActiveRequest<?>> getRequestMap(boolean isPaused) {
        if (isPaused) {
            return this.pausedRequests;

        } else
            return this.requests;

    }
}
