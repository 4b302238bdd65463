package com.lorveza.bot.ChartFragmentss;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer that draws each bar with rounded corners of the given radius in pixels.
 */
public class CustomBar extends BarChartRenderer {

    private int radius;

    public CustomBar(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    @Override
    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        c.drawRoundRect(bar, radius, radius, paint);
    }
}
