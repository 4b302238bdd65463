package unnamed;

import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

/**
 * The callback for requests of priority 200, served by a provider through PlatformLocationUpdateManager: each valid location is passed on to the router listener.
 */
public class RequestCallback extends RequestCallbackBase {
    public RequestCallback(RequestLocationUpdatesRequest request, RouterListener listener) {
        this.request = request;
        this.listener = listener;
    }
}
