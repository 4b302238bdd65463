/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Axis settings; the formatter turns an axis value into its label. */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter formatter;
    private boolean drawAxisLine = true, drawGridLines = true, drawLabels = true, granularityEnabled;
    private float granularity = 1f, axisMinimum = Float.NaN;
    private int labelCount = 6, axisLineColor, gridColor;

    public void setValueFormatter(IAxisValueFormatter f) { formatter = f; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public void setGranularity(float g) { granularity = g; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public void setLabelCount(int count) { labelCount = count; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public void setGridColor(int color) { gridColor = color; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
}
