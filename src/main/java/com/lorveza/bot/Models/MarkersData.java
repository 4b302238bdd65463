/*
 * A map marker with a place tag and a location String, made Parcelable so Android can pass it
 * between components. The two values are written and read as a pair.
 */
package com.lorveza.bot.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class MarkersData implements Parcelable {


    private String PlaceTag;

    private String Location;

    public MarkersData(String placeTag, String location) {

        PlaceTag = placeTag;
        Location = location;
    }

    /**
     * Reads PlaceTag and then Location, the same order writeToParcel writes them. Changing either
     * order without the other swaps the two values on the way back.
     */
    public MarkersData(Parcel in) {
        PlaceTag = in.readString();
        Location = in.readString();
    }

    public static final Creator<MarkersData> CREATOR = new Creator<MarkersData>() {
        @Override
        public MarkersData createFromParcel(Parcel in) {
            return new MarkersData(in);
        }

        @Override
        public MarkersData[] newArray(int size) {
            return new MarkersData[size];
        }
    };

    public String getLocation() {
        return Location;
    }

    public String getPlaceTag() {
        return PlaceTag;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setPlaceTag(String placeTag) {
        PlaceTag = placeTag;
    }
    @Override
    public int describeContents() {
        // Returns 0 because only two Strings are written, with no file descriptors or other
        // special objects.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(PlaceTag);
        parcel.writeString(Location);
    }

}
