/*
 * Pairs a string x value with a float y value and makes the pair Parcelable, so lists of it can
 * travel in fragment arguments. BarChartFragment reads only getyAxis, places bars by list index
 * and takes axis text from a separate labels list.
 */
package com.lorveza.bot.ChartFragmentss;

import android.os.Parcel;
import android.os.Parcelable;

public class ChartsModel implements Parcelable {


    private String xAxis;
    private float yAxis;

    public ChartsModel(String xAxis,float yAxis){
        this.xAxis = xAxis;
        this.yAxis = yAxis;
    }

    /**
     * writeString then writeFloat must match the read order in the Parcel constructor; a null
     * xAxis comes back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(xAxis);
        parcel.writeFloat(yAxis);
    }
    public ChartsModel(Parcel in) {
        xAxis = in.readString();
        yAxis = in.readFloat();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChartsModel> CREATOR = new Creator<ChartsModel>() {
        public ChartsModel createFromParcel(Parcel in) {
            return new ChartsModel(in);
        }

        public ChartsModel[] newArray(int size) {
            return new ChartsModel[size];
        }
    };

    public String getxAxis() {
        return xAxis;
    }

    public float getyAxis() {
        return yAxis;
    }

    public void setxAxis(String xAxis) {
        this.xAxis = xAxis;
    }

    public void setyAxis(float yAxis) {
        this.yAxis = yAxis;
    }
}
