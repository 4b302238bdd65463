package unnamed;

import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

/**
 * The callback for network requests where the location service is subscribed directly: each valid location is passed on to the router listener.
 */
public class LegacyRequestCallback extends RequestCallbackBase {
    public LegacyRequestCallback(RequestLocationUpdatesRequest request, RouterListener listener) {
        this.request = request;
        this.listener = listener;
    }
}
