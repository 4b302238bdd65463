/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.data;

/** A bar: its x slot and its height. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) { super(x, y); }
}
