package com.lorveza.bot.ChartFragmentss;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.lorveza.bot.R;

/**
 * Marker shown over a selected chart entry: it writes the entry's value into the layout's text
 * view. With wholeNumbers the value is shown without its fraction, as the bar chart's axis does.
 */
public class CustomMarker extends MarkerView {

    private final TextView text;
    private final boolean wholeNumbers;

    public CustomMarker(Context context, int layoutResource, boolean wholeNumbers) {
        super(context, layoutResource);
        this.wholeNumbers = wholeNumbers;
        text = findViewById(R.id.markerText);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        text.setText(wholeNumbers ? String.valueOf((int) e.getY()) : String.valueOf(e.getY()));
        super.refreshContent(e, highlight);
    }
}
