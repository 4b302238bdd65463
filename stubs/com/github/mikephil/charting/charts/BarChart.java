/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/** Bars drawn by its renderer, one slot per x unit. */
public class BarChart extends BarLineChartBase<BarData> {
    private BarChartRenderer renderer;
    private boolean drawBarShadow, drawValueAboveBar;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public void setRenderer(BarChartRenderer renderer) { this.renderer = renderer; }

    @Override
    protected void drawData(Canvas canvas) {
        if (renderer == null) renderer = new BarChartRenderer(this, getAnimator(), getViewPortHandler());
        renderer.drawData(canvas);
    }

    /** Pixel x of the given x value: the content width is split into one slot per x unit. */
    public float xPixel(float x) {
        float min = mData.getXMin(), span = mData.getXMax() - min + 1;
        return getViewPortHandler().contentLeft() + (x - min + 0.5f) / span * getViewPortHandler().contentWidth();
    }

    public float slotWidth() {
        return getViewPortHandler().contentWidth() / (mData.getXMax() - mData.getXMin() + 1);
    }

    public float valueToPixel(float y) { return yPixel(y); }
}
