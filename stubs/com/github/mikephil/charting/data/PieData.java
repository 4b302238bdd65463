/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.data;

import java.util.Collections;

/** The one slice series of a pie chart. */
public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet set) { super(Collections.singletonList(set)); }
}
