package unnamed;

import android.location.Location;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registered location requests by id, and the last location delivered to them.
 */
public class RequestRegistry {
    public static final RequestRegistry instance = new RequestRegistry();

    public final Map<String, LocationRequestEvent> requests = new ConcurrentHashMap<>();
    public volatile Location lastLocation;

    public static RequestRegistry getInstance() {
        return instance;
    }

    public Map<String, LocationRequestEvent> getRequests() {
        return requests;
    }

    public boolean hasRequest(String id) {
        return id != null && requests.containsKey(id);
    }

    public LocationRequestEvent getRequest(String id) {
        return id == null ? null : requests.remove(id);
    }

    public void addRequest(LocationRequestEvent event) {
        requests.put(event.getId(), event);
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(Location location) {
        lastLocation = location;
    }
}
