package unnamed;

import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The requests subscribed through the location service, by the callback that receives them.
 */
public class LocationUpdateManager {
    public final Map<RequestCallbackBase, RequestLocationUpdatesRequest> updates = new ConcurrentHashMap<>();

    public void addUpdates(RequestLocationUpdatesRequest request, RequestCallbackBase callback) {
        if (request == null || callback == null) {
            return;
        }
        updates.put(callback, request);
    }

    public void removeUpdates(RequestCallbackBase callback) {
        updates.remove(callback);
    }
}
