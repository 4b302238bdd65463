package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestCreator
    implements Parcelable.Creator {

  public LocationRequestCreator() {
  }

  @Override
  public final Object[] newArray(int size) {
    return new LocationSettingsRequest[size];
  }

  /**
   * Reads tagged fields up to the end of the object. A field that is absent leaves the list null
   * or the flag false, and unknown ids are skipped.
   */
  @Override
  public final Object createFromParcel(Parcel parcel) {
    ArrayList<LocationRequest> locationRequestList = null;
    boolean alwaysShow = false;
    boolean needBle = false;
    int header = ParcelReader.validateObjectHeader(parcel);
    while (parcel.dataPosition() < header) {
      int key = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(key)) {
        case 1:
          locationRequestList = ParcelReader.createTypedList(parcel, key, LocationRequest.CREATOR);
          break;
        case 2:
          alwaysShow = ParcelReader.readBoolean(parcel, key);
          break;
        case 3:
          needBle = ParcelReader.readBoolean(parcel, key);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, key);
      }
    }
    // Checks that reading stopped exactly at the object's end.
    ParcelReader.ensureAtEnd(parcel, header);
    return new LocationSettingsRequest(locationRequestList, alwaysShow, needBle);
  }
}
