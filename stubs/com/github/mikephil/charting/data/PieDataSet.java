/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie. */
public class PieDataSet extends DataSet<PieEntry> {
    private int valueLineColor;

    public PieDataSet(List<PieEntry> entries, String label) { super(entries, label); }

    public void setValueLineColor(int color) { valueLineColor = color; }
}
