package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

@Deprecated
public interface LegacyLocationApi {
  /**
   * Updates added with a listener are removed by passing that same listener.
   */
  Task4<Status> requestLocationUpdates(
          GmsClientBase client, LocationRequest request, LocationCallback listener);

  /**
   * Each call takes the client explicitly. No client is stored by this interface.
   */
  Location getLastLocation(GmsClientBase client);

  LocationAvailability getLocationAvailability(GmsClientBase client);

  Task4<Status> removeLocationUpdates(GmsClientBase client, LocationCallback listener);
}
