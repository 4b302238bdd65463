/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/** A series of bars. */
public class BarDataSet extends DataSet<BarEntry> {
    private int highLightAlpha = 120;
    private GradientColor gradientColor;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }

    public void setHighLightAlpha(int alpha) { highLightAlpha = alpha; }
    public void setGradientColor(int startColor, int endColor) { gradientColor = new GradientColor(startColor, endColor); }
    public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }
}
