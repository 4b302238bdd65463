package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

/**
 * Delivers one stored LocationAvailability to a LocationCallback listener.
 */
public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
    public final LocationAvailability availability;

    /**
     * The proxy argument is not stored. Only the availability is kept.
     */
    public LocationAvailabilityNotifier(final LocationCallbackProxy locationCallbackProxy, final LocationAvailability availability) {
        this.availability = availability;
    }

    @Override
    public final void notifyListener(final Object listener) {
        ((LocationCallback) listener).onLocationAvailability(this.availability);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }
}
