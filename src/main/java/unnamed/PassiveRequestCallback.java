package unnamed;

import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

/**
 * The callback for requests served by the passive provider or the location service: each valid location is passed on to the router listener.
 */
public class PassiveRequestCallback extends RequestCallbackBase {
    public PassiveRequestCallback(RequestLocationUpdatesRequest request, RouterListener listener) {
        this.request = request;
        this.listener = listener;
    }
}
