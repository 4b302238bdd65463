/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** The line series of a line chart. */
public class LineData extends ChartData<LineDataSet> {
    public LineData(List<ILineDataSet> sets) { super(cast(sets)); }

    private static List<LineDataSet> cast(List<ILineDataSet> sets) {
        List<LineDataSet> out = new ArrayList<>();
        for (ILineDataSet s : sets) out.add((LineDataSet) s);
        return out;
    }
}
