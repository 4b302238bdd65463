/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A view that keeps the data it is given and draws it plainly; the no-data text when it has none. */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private String noDataText = "No chart data available.";
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ChartAnimator animator = new ChartAnimator();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener selectionListener;
    private MarkerView marker;
    private Highlight highlighted;
    private boolean drawMarkers = true, highlightPerTap = true;
    protected float extraBottomOffset, extraRightOffset;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(T data) { mData = data; highlighted = null; invalidate(); }
    public T getData() { return mData; }
    public void clear() { mData = null; highlighted = null; invalidate(); }
    public void setNoDataText(String text) { noDataText = text; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public ChartAnimator getAnimator() { return animator; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public void setDrawMarkers(boolean enabled) { drawMarkers = enabled; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public void setExtraBottomOffset(float offset) { extraBottomOffset = offset; }
    public void setExtraRightOffset(float offset) { extraRightOffset = offset; }
    public void animateY(int durationMillis) { animator.setPhaseY(1f); invalidate(); }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }

    /** Marks the entry the highlight points at; the marker, if set, shows it. */
    public void highlightValue(Highlight h) {
        highlighted = h;
        Entry e = h == null || mData == null ? null : mData.getEntryForHighlight(h);
        if (e != null && marker != null && drawMarkers) marker.refreshContent(e, h);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        viewPortHandler.setChartDimens(getWidth(), getHeight() - extraBottomOffset);
        if (mData == null || mData.getEntryCount() == 0) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);
}
