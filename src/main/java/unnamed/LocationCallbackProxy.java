/*
 * Receives location results and availability changes and forwards each one to the holder's
 * listener by wrapping it in a notifier object. cancel clears the holder, detaching it from its
 * listener.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationCallbackProxy extends LocationResultStub {

    public final ListenerHolder resultSink;

    public LocationCallbackProxy(ListenerHolder resultSink) {
        this.resultSink = resultSink;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
        this.resultSink.notifyListener(new LocationAvailabilityNotifier(this, availability));
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        this.resultSink.notifyListener(new LocationCallbackNotifier(this, result));
    }

    public final synchronized void cancel() {
        this.resultSink.clear();
    }
}
