/*
 * Carries one chart entry of four floats through a Bundle as a Parcelable; BarChartFragment reads
 * only getyEntry, and only when its Values list is empty.
 */
package com.lorveza.bot.ChartFragmentss;

import android.os.Parcel;
import android.os.Parcelable;

public class ChartEntryModel implements Parcelable {

    private float xEntry;
    private float x1Entry;
    private float x2Entry;
    private float yEntry;

    public ChartEntryModel(float xEntry, float x1Entry, float x2Entry, float yEntry) {
        this.xEntry = xEntry;
        this.x1Entry = x1Entry;
        this.x2Entry = x2Entry;
        this.yEntry = yEntry;
    }

    /**
     * Writes x, x1, x2 and y in that order. The Parcel constructor reads them back in the same
     * order, so changing one without the other silently swaps fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(xEntry);
        parcel.writeFloat(x1Entry);
        parcel.writeFloat(x2Entry);
        parcel.writeFloat(yEntry);
    }
    public ChartEntryModel(Parcel in) {
        xEntry = in.readFloat();
        x1Entry = in.readFloat();
        x2Entry = in.readFloat();
        yEntry = in.readFloat();
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Needed by getParcelableArrayList to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ChartEntryModel> CREATOR = new Parcelable.Creator<ChartEntryModel>() {
        public ChartEntryModel createFromParcel(Parcel in) {
            return new ChartEntryModel(in);
        }

        public ChartEntryModel[] newArray(int size) {
            return new ChartEntryModel[size];
        }
    };

    public float getX1Entry() {
        return x1Entry;
    }

    public float getX2Entry() {
        return x2Entry;
    }

    public float getxEntry() {
        return xEntry;
    }

    public float getyEntry() {
        return yEntry;
    }

    public void setX1Entry(float x1Entry) {
        this.x1Entry = x1Entry;
    }

    public void setX2Entry(float x2Entry) {
        this.x2Entry = x2Entry;
    }

    public void setxEntry(float xEntry) {
        this.xEntry = xEntry;
    }

    public void setyEntry(float yEntry) {
        this.yEntry = yEntry;
    }
}
