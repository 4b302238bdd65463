/*
 * Parcelable creator that rebuilds a LocationSettingsQuery from a SafeParcel-encoded Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestCreator
    implements Parcelable.Creator {

  public LocationRequestCreator() {
  }

  /**
   * Returns a LocationSettingsQuery array, the type that createFromParcel builds.
   */
  @Override
  public final Object[] newArray(int size) {
    return new LocationSettingsQuery[size];
  }

  /**
   * Fields are matched by id: 1 is the LocationRequest list, 2 the alwaysShow flag and 3 the
   * needBle flag. Unknown ids are skipped, and an absent field keeps its default of null or false.
   * A repeated id overwrites the earlier value.
   */
  @Override
  public final Object createFromParcel(Parcel parcel) {
    ArrayList<LocationRequest> locationRequestList = null;
    boolean alwaysShow = false;
    boolean needBle = false;
    // The value returned here is the end position of the object, and the loop reads fields until
    // the parcel reaches it.
    int header = SafeParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < header) {
      int key = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(key)) {
        case 1:
          locationRequestList = SafeParcelReader.createTypedList(parcel, key, LocationRequest.CREATOR);
          break;
        case 2:
          alwaysShow = SafeParcelReader.readBoolean(parcel, key);
          break;
        case 3:
          needBle = SafeParcelReader.readBoolean(parcel, key);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, key);
      }
    }
    // Checks that reading stopped exactly at the object's end before the result is built.
    SafeParcelReader.ensureAtEnd(parcel, header);
    return new LocationSettingsQuery(locationRequestList, alwaysShow, needBle);
  }
}
