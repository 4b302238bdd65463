package unnamed;

import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

/**
 * The callback for network requests served by the location service and by a provider: each valid location is passed on to the router listener.
 */
public class ServiceRequestCallback extends RequestCallbackBase {
    public ServiceRequestCallback(RequestLocationUpdatesRequest request, RouterListener listener) {
        this.request = request;
        this.listener = listener;
    }
}
