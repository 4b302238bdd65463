/*
 * Rebuilds GoogleMapOptions from a safe-parcel. createFromParcel walks the field headers up to the
 * object's end, keeps each known field in a local and skips unknown ones. It then hands all the
 * locals to newOptions, which applies them through GoogleMapOptions' public setters. Byte flags
 * start at -1 and boxed values at null, so a field absent from the parcel stays unset in the
 * result. newArray gives the typed array the Parcelable contract asks for.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GoogleMapOptionsCreator implements Parcelable.Creator {

    public GoogleMapOptionsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // p is the parcel position where this object's data ends; the loop below stops there.
        int p = SafeParcelReader.validateObjectHeader(parcel);

        byte zOrderOnTop = -1;
        byte useViewLifecycleInFragment = -1;
        // mapType, unlike the flags, has no absent marker: it starts at 0 and is always passed to
        // mapType().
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
        CameraPosition camera = null;
        Float minZoomPreference = null;
        Float maxZoomPreference = null;
        LatLngBounds latLngBoundsForCameraTarget = null;
        byte backgroundColor = -1;
        Integer mapColorScheme = null;
        String mapId = null;

        // Fields are read in whatever order the parcel holds them; a repeated id simply overwrites
        // the earlier value in its local.
        while (parcel.dataPosition() < p) {
            // The header gives the field id that picks the case below, and each reader call takes
            // the header too, so it reads that field's data.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: {
                    zOrderOnTop = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 3: {
                    useViewLifecycleInFragment = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 4: {
                    mapType = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 5: {
                    // The camera and the bounds (case 18) are nested parcelables read through
                    // their own CREATOR objects.
                    camera = SafeParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                    break;
                }
                case 6: {
                    compassEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 7: {
                    zoomControlsEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 8: {
                    scrollGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 9: {
                    zoomGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 10: {
                    tiltGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 11: {
                    rotateGesturesEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 12: {
                    liteMode = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                // Field id 13 has no case, so a parcel carrying it goes to the default branch and
                // is skipped like any unknown id.
                case 14: {
                    mapToolbarEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 15: {
                    ambientEnabled = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 16: {
                    // The zoom preferences and the color scheme are read as boxed values, so they
                    // stay null when their fields are absent.
                    minZoomPreference = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                }
                case 17: {
                    maxZoomPreference = SafeParcelReader.readFloatObject(parcel, header);
                    break;
                }
                case 18: {
                    latLngBoundsForCameraTarget = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                }
                case 19: {
                    backgroundColor = SafeParcelReader.readByte(parcel, header);
                    break;
                }
                case 20: {
                    mapColorScheme = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                }
                case 21: {
                    // mapId stays null when field 21 is absent.
                    mapId = SafeParcelReader.createString(parcel, header);
                    break;
                }
                // Skipping instead of failing lets a parcel that carries ids with no case here
                // still be read.
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // Fails unless reading stopped exactly at p, so a field that overran the object's end is
        // caught here rather than corrupting later reads of the parcel.
        SafeParcelReader.ensureAtEnd(parcel, p);
        // The arguments are positional, so their order here decides which setter each local
        // reaches; check the order newOptions documents before reordering either list.
        return newOptions(zOrderOnTop, useViewLifecycleInFragment, mapType, camera, compassEnabled, zoomControlsEnabled, scrollGesturesEnabled, zoomGesturesEnabled, tiltGesturesEnabled, rotateGesturesEnabled, liteMode, mapToolbarEnabled, ambientEnabled, minZoomPreference, maxZoomPreference, latLngBoundsForCameraTarget, backgroundColor, mapColorScheme, mapId);
    }

    /**
     * Takes the arguments in the order of GoogleMapOptions' own field constructor, which is not
     * public, and sets them through its public setters. By that order the fifth argument is the
     * zoom controls flag and the sixth the compass flag. A flag of -1 or a null value leaves that
     * option unset; any other flag sets it, 1 meaning true.
     */
    public static GoogleMapOptions newOptions(byte zOrderOnTop, byte useViewLifecycleInFragment, int mapType, CameraPosition camera, byte zoomControlsEnabled, byte compassEnabled, byte scrollGesturesEnabled, byte zoomGesturesEnabled, byte tiltGesturesEnabled, byte rotateGesturesEnabled, byte liteMode, byte mapToolbarEnabled, byte ambientEnabled, Float minZoomPreference, Float maxZoomPreference, LatLngBounds latLngBoundsForCameraTarget, byte scrollGesturesEnabledDuringRotateOrZoom, Integer backgroundColor, String mapId) {
        // These five values are set unconditionally, so a missing camera, bounds, color value or
        // map id is passed on as null rather than skipped like the flags.
        GoogleMapOptions options = new GoogleMapOptions().mapType(mapType).camera(camera).latLngBoundsForCameraTarget(latLngBoundsForCameraTarget).backgroundColor(backgroundColor).mapId(mapId);
        if (zOrderOnTop != -1) options.zOrderOnTop(zOrderOnTop == 1);
        if (useViewLifecycleInFragment != -1) options.useViewLifecycleInFragment(useViewLifecycleInFragment == 1);
        if (compassEnabled != -1) options.compassEnabled(compassEnabled == 1);
        if (zoomControlsEnabled != -1) options.zoomControlsEnabled(zoomControlsEnabled == 1);
        if (scrollGesturesEnabled != -1) options.scrollGesturesEnabled(scrollGesturesEnabled == 1);
        if (zoomGesturesEnabled != -1) options.zoomGesturesEnabled(zoomGesturesEnabled == 1);
        if (tiltGesturesEnabled != -1) options.tiltGesturesEnabled(tiltGesturesEnabled == 1);
        if (rotateGesturesEnabled != -1) options.rotateGesturesEnabled(rotateGesturesEnabled == 1);
        if (liteMode != -1) options.liteMode(liteMode == 1);
        if (mapToolbarEnabled != -1) options.mapToolbarEnabled(mapToolbarEnabled == 1);
        if (ambientEnabled != -1) options.ambientEnabled(ambientEnabled == 1);
        if (scrollGesturesEnabledDuringRotateOrZoom != -1) options.scrollGesturesEnabledDuringRotateOrZoom(scrollGesturesEnabledDuringRotateOrZoom == 1);
        // The null checks come first because these setters take a primitive float, and unboxing a
        // null Float would throw NullPointerException.
        if (minZoomPreference != null) options.minZoomPreference(minZoomPreference);
        if (maxZoomPreference != null) options.maxZoomPreference(maxZoomPreference);
        return options;
    }

    /**
     * Allocates an array of GoogleMapOptions rather than Object, with every slot null, for the
     * Parcelable framework to fill.
     */
    @Override
    public final Object[] newArray(int size) {
        return new GoogleMapOptions[size];
    }
}
