/*
 * Shows a bar chart inside a chat row using the MPAndroidChart library. The constructor finds the
 * BarChart and at once calls setData. setData builds eight fixed entries, styles the data set and
 * axes, and attaches a formatter that turns each x position into a text label. Because setData
 * runs at creation, every row bound to this holder draws the same data. The class implements
 * OnChartValueSelectedListener, but both callbacks are empty.
 */
package com.lorveza.bot.ViewHolders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.lorveza.bot.R;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.List;

public class Bar_Chart_ViewHolder_Bot extends RecyclerView.ViewHolder implements OnChartValueSelectedListener {

    public BarChart barChart;


    public Bar_Chart_ViewHolder_Bot(View itemView) {
        super(itemView);
        barChart = itemView.findViewById(R.id.barChart);

        // The chart is filled once here, when the holder is created, not each time a row is bound.
        setData(itemView.getContext());


    }

    /**
     * Works in a fixed order: entries, then the data set and its style, then chart and axis
     * settings, then the label formatter, and finally invalidate() to redraw.
     */
    public void setData(Context context) {
        ArrayList<BarEntry> values = new ArrayList<>();

        // Eight entries at x = 1 through 8, with y as the bar height; the tallest bar is 171 at x
        // = 7, and the y range scales to fit it.
        values.add(new BarEntry(1f, 20f));
        values.add(new BarEntry(2f, 13f));
        values.add(new BarEntry(3f, 3f));
        values.add(new BarEntry(4f, 1f));
        values.add(new BarEntry(5f, 69f));
        values.add(new BarEntry(6f, 17f));
        values.add(new BarEntry(7f, 171f));
        values.add(new BarEntry(8f, 2f));


        // The same label string serves as the data set label and as the chart description text.
        String label = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        BarDataSet set = new BarDataSet(values, label);

        List<GradientColor> gradientColors = new ArrayList<>();

        String accentColor = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqts");
        String mainColor = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqtr");
        // gradientColors ends up holding eight GradientColor pairs: the first runs from
        // accentColor to mainColor, and the other seven run from mainColor to gradientEndColor.
        gradientColors.add(new GradientColor(Color.parseColor(accentColor), Color.parseColor(mainColor)));
        String gradientEndColor = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{ts");
        gradientColors.add(new GradientColor(Color.parseColor(mainColor), Color.parseColor(gradientEndColor)));
        gradientColors.add(new GradientColor(Color.parseColor(mainColor), Color.parseColor(gradientEndColor)));
        gradientColors.add(new GradientColor(Color.parseColor(mainColor), Color.parseColor(gradientEndColor)));
        gradientColors.add(new GradientColor(Color.parseColor(mainColor), Color.parseColor(gradientEndColor)));
        gradientColors.add(new GradientColor(Color.parseColor(mainColor), Color.parseColor(gradientEndColor)));
        gradientColors.add(new GradientColor(Color.parseColor(mainColor), Color.parseColor(gradientEndColor)));
        gradientColors.add(new GradientColor(Color.parseColor(mainColor), Color.parseColor(gradientEndColor)));

        // Bar values are measured against the left axis; that axis is hidden further down but
        // still sets the scale.
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setHighlightEnabled(true);
set.setHighLightColor(Color.parseColor(mainColor));
        set.setValueTextSize(12f);
        set.setValueTextColor(Color.parseColor(mainColor));
        // setGradientColor gives every bar in the set the same gradient, from mainColor to
        // accentColor.
        set.setGradientColor(Color.parseColor(mainColor),Color.parseColor(accentColor));
        BarData data = new BarData(set);
        barChart.getDescription().setText(label);
        barChart.getDescription().setTextSize(12f);
        barChart.setDrawMarkers(true);
        // Later calls set the position to BOTTOM, which replaces BOTH_SIDED, so the labels end up
        // only below the bars.
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        // The bars grow upward over 1000 ms the first time the chart draws.
        barChart.animateY(1000);
        // Granularity 1 keeps the axis from labelling fractional positions such as 1.5, and the
        // label count matches the eight entries. Together they give one label per bar, which
        // matters because the formatter casts value to int.
        barChart.getXAxis().setGranularityEnabled(true);
        barChart.getXAxis().setGranularity(1f);
        barChart.getXAxis().setLabelCount(set.getEntryCount());
        barChart.setData(data);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getXAxis().setDrawAxisLine(false);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // The grid background, border, x axis and right axis are all set to white.
        barChart.setGridBackgroundColor(Color.WHITE);

        barChart.setBorderColor(Color.WHITE);
        barChart.getXAxis().setTextColor(Color.WHITE);

        barChart.getXAxis().setGridColor(Color.WHITE);
        barChart.getXAxis().setAxisLineColor(Color.WHITE);
        barChart.getAxisRight().setTextColor(Color.WHITE);

        barChart.getAxisRight().setGridColor(Color.WHITE);
        barChart.getAxisRight().setAxisLineColor(Color.WHITE);

        // One label per entry, in order: index i holds the label for x = i + 1.
        final ArrayList<String> xLabel = new ArrayList<>();
        xLabel.add(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fv|"));
        xLabel.add(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txpt"));
        xLabel.add(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txq|"));
        xLabel.add(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txq~"));
        xLabel.add(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txqx"));
        xLabel.add(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txqz"));
        xLabel.add(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txqt"));
        xLabel.add(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txv|"));
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Example: x = 1 reads xLabel[0] and x = 8 reads xLabel[7]. Any x outside 1 to 8, for
        // instance if the axis range were widened, would throw IndexOutOfBoundsException.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // entries start at x = 1, labels at index 0
                return xLabel.get(((int) value) - 1);
            }


        });
        // Redraws the chart with the data and settings applied above.
        barChart.invalidate();


    }


    /**
     * Empty, so a bar selection delivered here has no effect beyond the chart's own highlight.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Empty, so clearing the selection has no effect here either.
     */
    @Override
    public void onNothingSelected() {

    }
}
