package unnamed;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One registered location-updates request: its id, provider type, calling uid, the request, and the
 * callback that receives its results once registered.
 */
public class LocationRequestEvent {
    public final String id;
    public final String type;
    public final int uid;
    public final RequestLocationUpdatesRequest request;
    public RequestCallbackBase callback;

    public LocationRequestEvent(String id, String type, int uid, RequestLocationUpdatesRequest request) {
        this.id = id;
        this.type = type;
        this.uid = uid;
        this.request = request;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public RequestLocationUpdatesRequest getRequest() {
        return request;
    }

    public LocationRequest getLocationRequest() {
        return request == null ? null : request.getLocationRequest();
    }

    /**
     * The priority of the location request, or 0 without one.
     */
    public int getPriority() {
        LocationRequest locationRequest = getLocationRequest();
        return locationRequest == null ? 0 : locationRequest.getPriority();
    }

    public RequestCallbackBase getCallback() {
        return callback;
    }

    public void setCallback(RequestCallbackBase callback) {
        this.callback = callback;
    }

    public Map<String, Object> getRequestInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", id);
        info.put("type", type);
        info.put("uid", uid);
        info.put("priority", getPriority());
        if (request != null) {
            info.put("tid", request.getTid());
            info.put("package", request.getPackageName());
        }
        return info;
    }
}
