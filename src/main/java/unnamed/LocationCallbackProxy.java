package unnamed;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Wraps each location callback in a notifier object and hands it to resultSink instead of handling
 * it inline.
 */
public final class LocationCallbackProxy extends LocationCallbackStub {

    public final CallbackHolder resultSink;

    public LocationCallbackProxy(CallbackHolder resultSink) {
        this.resultSink = resultSink;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
        this.resultSink.dispatch(new LocationAvailabilityNotifier(this, availability));
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        this.resultSink.dispatch(new LocationCallbackNotifier(this, result));
    }

    /**
     * Clears the sink while holding this proxy's lock.
     */
    public final synchronized void cancel() {
        this.resultSink.clear();
    }
}
