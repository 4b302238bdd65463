/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/** A chart with an x axis and a left and right y axis. */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis left = new YAxis(), right = new YAxis();
    private int gridBackgroundColor, borderColor;
    private boolean pinchZoom, drawGridBackground;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return left; }
    public YAxis getAxisRight() { return right; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; }
    public void setBorderColor(int color) { borderColor = color; }

    /** Maps a value to a y pixel between the top and the bottom of the content area. */
    protected float yPixel(float y) {
        float max = Math.max(mData.getYMax(), 0f), min = Math.min(mData.getYMin(), 0f);
        float span = max - min == 0 ? 1 : max - min;
        return getViewPortHandler().contentBottom() - (y - min) / span * getViewPortHandler().contentHeight();
    }
}
