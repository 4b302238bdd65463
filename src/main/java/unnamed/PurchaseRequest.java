package unnamed;

import android.location.Location;

/**
 * Told each new position of a {@link PurchaseLauncher} flow.
 */
public interface PurchaseRequest {
    void onPositionChanged(Location location);
}
