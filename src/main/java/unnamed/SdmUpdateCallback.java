package unnamed;

import android.location.LocationListener;

/** The listener that the low-power engine's locations go to. */
public class SdmUpdateCallback implements LocationSdmHelper.UpdateCallback {
    public final LocationListener listener;

    public SdmUpdateCallback(LocationListener listener) {
        this.listener = listener;
    }
}
