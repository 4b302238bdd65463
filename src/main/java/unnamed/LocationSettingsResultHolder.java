/*
 * A mutable holder that pairs a Status with LocationSettingsStates through plain getters and
 * setters. Both stay null until their setter runs.
 */
package unnamed;

import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.support.api.client.Status;

public class LocationSettingsResultHolder {
    /**
     * Public, so callers can also assign it directly and bypass the setter.
     */
    public LocationSettingsStates locationSettingsStates;

    public Status status;

    public  Status getStatus() {
       return status;
    }
    public  LocationSettingsStates getLocationSettingsStates (){
        return locationSettingsStates;
    }

    public void setLocationSettingsStates(LocationSettingsStates locationSettingsStates) {
        this.locationSettingsStates = locationSettingsStates;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
