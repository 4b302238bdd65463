/*
 * Routes location-request events to two places: a local LocationUpdateManager that tracks request
 * and callback pairs, and the shared LocationServiceHolder instance that starts or stops updates.
 * requestUpdates logs and returns early when the event carries no request. removeUpdates checks
 * the callback and the request separately, so an event with only one of them still undoes that
 * part.
 */
package unnamed;

import static com.telnenor.security.StringDecrypter.decrypt;

import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;

public class RequestUpdatesHandler {

    public LocationUpdateManager locationUpdates = new LocationUpdateManager();

    public RequestUpdatesHandler() {
    }

    public void requestUpdates(LocationRequestEvent locationRequestEvent) {
        RequestLocationUpdatesRequest request = locationRequestEvent.getRequest();

        // Log tag used for both messages below.
        String cls = decrypt("{~q|");

        if (request == null) {
            AppLog.info(cls, decrypt("{~q}"));
            return;
        }

        // getRequestInfo must return non-null here, or this log line throws before anything is
        // registered.
        AppLog.info(cls, decrypt("{~q~") + locationRequestEvent.getRequestInfo().toString());

        // subscribe the service for location updates
        locationUpdates.addUpdates(locationRequestEvent.getRequest(), locationRequestEvent.getCallback());
        // The local registration is made before the service is asked for updates.
        LocationServiceHolder.getInstance().requestLocationUpdates(locationRequestEvent.getRequest());
    }

    public void removeUpdates(LocationRequestEvent locationRequestEvent) {
        // Each removal runs only for the part that is present on the event.
        if (locationRequestEvent.getCallback() != null) locationUpdates.removeUpdates(locationRequestEvent.getCallback());
        if (locationRequestEvent.getRequest() != null) LocationServiceHolder.getInstance().removeLocationUpdates(locationRequestEvent.getRequest());
    }
}
