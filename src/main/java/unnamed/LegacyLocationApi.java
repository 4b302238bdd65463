/*
 * Declares location operations that each take a GmsClientBase client. Registering and removing a
 * LocationCallback report through PendingResult<Status>, while the last known location and
 * location availability are returned directly.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

@Deprecated
public interface LegacyLocationApi {
  PendingResult<Status> requestLocationUpdates(
          GmsClientBase client, LocationRequest request, LocationCallback listener);

  Location getLastLocation(GmsClientBase client);

  LocationAvailability getLocationAvailability(GmsClientBase client);

  PendingResult<Status> removeLocationUpdates(GmsClientBase client, LocationCallback listener);
}
