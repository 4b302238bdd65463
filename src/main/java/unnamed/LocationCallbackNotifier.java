/*
 * Holds the result given at construction so a ListenerHolder can later hand it to a registered
 * listener; the proxy argument is not stored.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Delivers one stored LocationResult to a LocationCallback listener. Nothing is freed when delivery fails.
 */
public final class LocationCallbackNotifier implements ListenerHolder.Notifier {
    public final LocationResult locationResult;

    /**
     * The listener must be a LocationCallback; any other type fails the cast with
     * ClassCastException.
     */
    @Override
    public final void notifyListener(final Object listener) {
        ((LocationCallback) listener).onLocationResult(this.locationResult);
    }

    @Override
    public final void onNotifyListenerFailed() {
    }

    public LocationCallbackNotifier(final LocationCallbackProxy locationCallbackProxy, final LocationResult locationResult) {
        this.locationResult = locationResult;
    }
}
