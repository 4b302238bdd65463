package com.huawei.riemann.location.bean.obs;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the positioning engine's position/velocity/time bean (not served): carries no fields here. */
public class Pvt implements Parcelable {
    public static final Creator<Pvt> CREATOR = new Creator<Pvt>() {
        @Override
        public Pvt createFromParcel(Parcel source) {
            return new Pvt();
        }

        @Override
        public Pvt[] newArray(int size) {
            return new Pvt[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
