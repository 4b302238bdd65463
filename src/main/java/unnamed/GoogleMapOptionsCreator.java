package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Rebuilds GoogleMapOptions from a parcel of tagged fields. Fields may come in any order, and
 * absent ones keep the defaults below.
 */
public final class GoogleMapOptionsCreator implements Parcelable.Creator {

    public GoogleMapOptionsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // p is the end position of this object in the parcel. Reading stops there.
        int p = ParcelReader.readObjectHeader(parcel);

        // Each byte flag stays -1 when its field is absent, and that value is passed to the
        // constructor unchanged.
        byte zOrderOnTop = -1;
        byte useViewLifecycleInFragment = -1;
        // The map type stays 0 when absent.
        int mapType = 0;
        byte compassEnabled = -1;
        byte zoomControlsEnabled = -1;
        byte scrollGesturesEnabled = -1;
        byte zoomGesturesEnabled = -1;
        byte tiltGesturesEnabled = -1;
        byte rotateGesturesEnabled = -1;
        byte liteMode = -1;
        byte mapToolbarEnabled = -1;
        byte ambientEnabled = -1;
        // Object-typed fields stay null when absent.
        CameraPosition camera = null;
        Float minZoomPreference = null;
        Float maxZoomPreference = null;
        LatLngBounds latLngBoundsForCameraTarget = null;
        byte backgroundColor = -1;
        Integer mapColorScheme = null;
        String mapId = null;

        while (parcel.dataPosition() < p) {
            int header = ParcelReader.readHeader(parcel);
            // The header carries the field id. Id 13 has no case and, like any unknown id, is
            // skipped, so extra fields do not break reading.
            switch (ParcelReader.getFieldId(header)) {
                case 2: {
                    zOrderOnTop = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 3: {
                    useViewLifecycleInFragment = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 4: {
                    mapType = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 5: {
                    camera = ParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                    break;
                }
                case 6: {
                    compassEnabled = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 7: {
                    zoomControlsEnabled = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 8: {
                    scrollGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 9: {
                    zoomGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 10: {
                    tiltGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 11: {
                    rotateGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 12: {
                    liteMode = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 14: {
                    mapToolbarEnabled = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 15: {
                    ambientEnabled = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 16: {
                    // Boxed Float and Integer fields keep null when their field is missing, unlike
                    // the primitive flags.
                    minZoomPreference = ParcelReader.readFloatObject(parcel, header);
                    break;
                }
                case 17: {
                    maxZoomPreference = ParcelReader.readFloatObject(parcel, header);
                    break;
                }
                case 18: {
                    latLngBoundsForCameraTarget = ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                }
                case 19: {
                    backgroundColor = ParcelReader.readByte(parcel, header);
                    break;
                }
                case 20: {
                    mapColorScheme = ParcelReader.readIntegerObject(parcel, header);
                    break;
                }
                case 21: {
                    mapId = ParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Checks that reading ended exactly at p.
        ParcelReader.ensureAtEnd(parcel, p);
        return new GoogleMapOptions(zOrderOnTop, useViewLifecycleInFragment, mapType, camera, compassEnabled, zoomControlsEnabled, scrollGesturesEnabled, zoomGesturesEnabled, tiltGesturesEnabled, rotateGesturesEnabled, liteMode, mapToolbarEnabled, ambientEnabled, minZoomPreference, maxZoomPreference, latLngBoundsForCameraTarget, backgroundColor, mapColorScheme, mapId);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array, as Parcelable.Creator requires.
        return new GoogleMapOptions[size];
    }
}
