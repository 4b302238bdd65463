package com.huawei.hms.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Huawei location kit's location result (not served): a status code and the
 * location it carries.
 */
public class HwLocationResult implements Parcelable {
    private int code;
    private Location location;

    public HwLocationResult() {
    }

    protected HwLocationResult(Parcel in) {
        code = in.readInt();
        location = in.readParcelable(Location.class.getClassLoader());
    }

    public static final Creator<HwLocationResult> CREATOR = new Creator<HwLocationResult>() {
        @Override
        public HwLocationResult createFromParcel(Parcel in) {
            return new HwLocationResult(in);
        }

        @Override
        public HwLocationResult[] newArray(int size) {
            return new HwLocationResult[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(location, flags);
    }
}
