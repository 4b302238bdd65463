/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.interfaces.datasets;

/** A line series, as LineData takes it. */
public interface ILineDataSet {
}
