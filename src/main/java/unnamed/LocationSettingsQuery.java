/*
 * Holds a list of location requests and two flags as a safe parcelable; writeToParcel writes them
 * as fields 1 to 3, and CREATOR supplies the reader. Builder collects requests, dropping nulls,
 * and sets alwaysShow, and build hands over the builder's own list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsQuery extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LocationSettingsQuery> CREATOR = new LocationRequestCreator();
    /**
     * Stored as given, not copied; only the parcel write wraps it in a read-only view.
     */
    public final List locationRequests;
    public final boolean alwaysShow;
    public final boolean needBle;

    public LocationSettingsQuery(List locationRequests, boolean alwaysShow, boolean needBle) {
        this.locationRequests = locationRequests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginObjectHeader must go to finishObjectHeader. Field ids 1, 2
        // and 3 label the fields, so renumbering them changes the written form.
        int position = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, Collections.unmodifiableList(this.locationRequests), false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.alwaysShow);
        SafeParcelWriter.writeBoolean(parcel, 3, this.needBle);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }

    public static final class Builder {

        public final ArrayList requests;
        public boolean alwaysShow;
        public boolean needBle;

        public Builder() {
            this.requests = new ArrayList();
            this.alwaysShow = false;
            this.needBle = false;
        }

        public Builder addLocationRequest(LocationRequest location) {

            // Null requests are ignored, so this builder never puts null into the list.
            if (location != null) {
                this.requests.add(location);
            }
            return this;
        }

        public LocationSettingsQuery build() {
            // The built query shares this ArrayList, so requests added to the builder afterwards
            // also appear in it.
            return new LocationSettingsQuery(this.requests, this.alwaysShow, this.needBle);
        }

        public Builder setAlwaysShow(boolean show) {
            this.alwaysShow = show;
            return this;
        }

    }

}
