/*
 * Shows one bar chart in a fragment, built from lists passed in the fragment's arguments.
 * onCreateView binds the views, then GetArguments reads two model lists, a label list and a dark
 * flag. SetMargine widens the side margins in landscape, and PreparingCharts styles the axes and
 * calls AddData, which builds one BarDataSet and installs the selection listener. Values,
 * entryList and labels are shared fields read by the data builders and the x-axis formatter, so
 * they must be filled before PreparingCharts runs. The close button, wired in onResume, removes
 * the fragment with a slide animation.
 */
package com.lorveza.bot.ChartFragmentss;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorveza.bot.R;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BarChartFragment  extends Fragment {

    private BarChart barChart;
    /**
     * Bar values from the arguments; only getyAxis is read, and when this list has items it takes
     * priority over entryList.
     */
    private ArrayList<ChartsModel> Values;
    private ArrayList<ChartEntryModel> entryList;
    private XAxis xAxis;
    /**
     * Holds this fragment so the anonymous click listener in onResume can pass it to remove(),
     * since inside the listener this refers to the listener itself.
     */
    private BarChartFragment fragment;

    /**
     * Axis label text by bar index; the first label also names the data set in the legend.
     */
    private ArrayList<String> labels;
    private CustomMarker mMarker;

    private String barColor = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{ts");
    private String barColor2 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|x");
    /**
     * barHighLight and textColor are passed to Color.parseColor, so each call must return a form
     * parseColor accepts, or IllegalArgumentException is thrown while the fragment is being built.
     */
    private String barHighLight = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|\u007f");
    private String textColor = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|~");

    private ImageView backgroundImage, close;


    /**
     * textColor is declared above this array, so it is already set when the array is built. Moving
     * it below would make parseColor receive null. Bar i takes mcolors[i % 7], so the colours
     * repeat from the eighth bar on.
     */
    public int[] mcolors = {
            Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|}")),
            Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft||")),
            Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|s")),
            Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|r")),
            Color.parseColor(textColor),
            Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft}{")),
            Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft}z"))};



    /**
     * Starts all three lists empty, then replaces them with the bundle's values; only labels gets
     * a null fallback. SetBackground runs here, so backgroundImage must already be bound, as
     * onCreateView does before calling this. A missing dark flag reads as -1 and gets the default
     * background.
     */
    private void GetArguments() {
        Values = new ArrayList<>();
        entryList = new ArrayList<>();
        labels = new ArrayList<>();
        if (getArguments() != null) {

            Values = getArguments().getParcelableArrayList(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwus"));
            entryList = getArguments().getParcelableArrayList(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwur"));
            labels = getArguments().getStringArrayList(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|{"));
            if (labels == null) labels = new ArrayList<>();
            int isDark = getArguments().getInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp|\u007f"), -1);

            SetBackground(isDark);

        }
    }


    /**
     * Compares the raw pixel sizes of the default display, so a square screen counts as not
     * landscape; it needs an attached activity.
     */
    private boolean GetOrientation() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // landscape
        return width > height;
    }


    /**
     * Styles the chart and both axes, then loads data through AddData. Values must already be
     * non-null because the x label count is taken from its size, and Chart_xValues needs xAxis,
     * which is assigned above it.
     */
    private void PreparingCharts() {
        barChart.setDrawBarShadow(true);
        barChart.setDrawValueAboveBar(true);
        barChart.setNoDataText(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|z"));


        Description description = barChart.getDescription();
        description.setEnabled(false);

        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        barChart.setDrawGridBackground(false);

        barChart.setDrawMarkers(true);


        YAxis leftAxis = barChart.getAxisLeft();


        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(15f);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(Color.parseColor(textColor));
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(Values.size());
        xAxis.setAxisLineColor(Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft}y"))); //xAxsis Line
        // Values label
        Chart_xValues();

        barChart.getAxisRight().setDrawAxisLine(false);
        barChart.getAxisRight().setDrawGridLines(true);
        barChart.getAxisRight().setDrawLabels(false);


        Legend legend = barChart.getLegend();
        legend.setTextColor(Color.parseColor(textColor));

        leftAxis.setTextSize(15f);
        leftAxis.setDrawLabels(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(Color.parseColor(textColor));
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisLineColor(Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft}y")));

        // Y labels show the value truncated toward zero, so 2.7 reads as 2.
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });

        AddData();


    }

    /**
     * Any value other than 1, including the -1 default, selects the default drawable.
     */
    private void SetBackground(int isDark) {
        if (isDark == 1) {
            backgroundImage.setImageResource(android.R.color.black);
        } else {
            backgroundImage.setImageResource(R.drawable.default_background);
        }
    }
    private void SetMargine() {

        // Only in landscape: 110 dp on each side and 10 dp top and bottom, converted by pxFromDp;
        // at density 2.0 the sides become 220 px. The cast requires the chart's parent to supply
        // MarginLayoutParams. Portrait keeps the layout's own margins.
        if (GetOrientation()) {

            int px_top =  (int) pxFromDp(getContext(),10);             // landscape
            int px_right =  (int) pxFromDp(getContext(),110);
            int px_left =  (int) pxFromDp(getContext(),110);
            int px_bottom =  (int) pxFromDp(getContext(),10);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) barChart.getLayoutParams();
            mlp.setMargins(px_left, px_top, px_right, px_bottom);
            barChart.setLayoutParams(mlp);

        }
    }


    /**
     * Parses strictly, with lenient off, after trimming; the result is true when parse throws no
     * ParseException. DateFormat.parse reads from the start and need not consume the whole string,
     * so trailing text after a valid date still counts as valid.
     */
    public static boolean isValidDate(String inDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwux"), Locale.getDefault());
        dateFormat.setLenient(false);

        try {
            dateFormat.parse(inDate.trim());
        } catch (ParseException pe) {
            return false;
        }
        return true;
    }


    /**
     * Builds one bar per Values item at x = index, so bars line up with labels by position rather
     * than by getxAxis. Colours cycle through mcolors; with 9 items, bars 7 and 8 reuse the first
     * two colours.
     */
    private BarDataSet setData() {

        ArrayList<BarEntry> barEntryList = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();

        for (int i = 0; i < Values.size(); i++) {

            float y_axis_val = Values.get(i).getyAxis();

            barEntryList.add(new BarEntry(i, y_axis_val));

            colors.add(mcolors[i % mcolors.length]);

        }


        BarDataSet barDataSet;
        if (labels != null && labels.size() > 0) {
            barDataSet = new BarDataSet(barEntryList, String.valueOf(labels.get(0)));
        } else {
            barDataSet = new BarDataSet(barEntryList, null);
        }
        barDataSet.setColors(colors);
        barDataSet.setHighLightColor(Color.parseColor(barHighLight));
        barDataSet.setHighLightAlpha(-20);
        barDataSet.setValueTextColor(Color.parseColor(textColor));

        return barDataSet;
    }

    /**
     * Same as setData but reads getyEntry from entryList and disables the legend; nothing
     * re-enables it, so the legend stays hidden on later AddData calls.
     */
    private BarDataSet setData2() {

        ArrayList<BarEntry> barEntryList = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
        for (int i = 0; i < entryList.size(); i++) {

            float y_axis_val = entryList.get(i).getyEntry();

            barEntryList.add(new BarEntry(i, y_axis_val));

            colors.add(mcolors[i % mcolors.length]);

        }

        BarDataSet barDataSet;
        barDataSet = new BarDataSet(barEntryList, null);
        barDataSet.setColors(colors);
        barDataSet.setHighLightColor(Color.parseColor(barHighLight));
        barDataSet.setHighLightAlpha(-20);
        barDataSet.setValueTextColor(Color.parseColor(textColor));

        return barDataSet;


    }


    /**
     * Picks the source list: Values whenever it has items, even if entryList has some too, and
     * entryList only when Values is empty. With both empty, the chart gets null data and shows the
     * no-data text set in PreparingCharts.
     */
    public void AddData() {

        BarData barData;
        if (entryList.size() == 0 && Values.size() > 0) {
            BarDataSet barDataSet = setData();
            barData = new BarData(barDataSet);
        } else if (entryList.size() > 0 && Values.size() == 0) {
            BarDataSet barDataSet = setData2();
            barData = new BarData(barDataSet);
        } else if (entryList.size() > 0 && Values.size() > 0) {
            BarDataSet barDataSet = setData();
            barData = new BarData(barDataSet);
        } else {
            barData = null;
        }


        if (barData != null) {
            barData.setHighlightEnabled(true);
            // Bar width is in x units; with one bar per unit step, each bar fills a fifth of its
            // slot.
            barData.setBarWidth(0.2f);
            barData.setDrawValues(false);
        }
        // Existing data is cleared before the new data is set, so a repeat call starts from an
        // empty chart.
        if (barChart.getData() != null) {
            barChart.clear();
            barChart.setData(barData);
            barChart.invalidate();
        } else {

            barChart.setData(barData);
            barChart.invalidate();

        }
        // Registers the selection listener on each call, replacing the previous one.
        OnChartSelected();
    }

    /**
     * Order matters here: views are bound before GetArguments uses backgroundImage, and the lists
     * are filled before PreparingCharts reads them. The rounded renderer is installed after the
     * data has been set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart_bar, container, false);
        barChart = view.findViewById(R.id.barchart_view);
        FrameLayout mainLayout = view.findViewById(R.id.MainBarLayout);
        backgroundImage = view.findViewById(R.id.barChartBackground);
        close = view.findViewById(R.id.barChart_close);
        fragment= this;
        mMarker = new CustomMarker(getContext(),R.layout.custom_marker,true);
        GetArguments();
        SetMargine();
        PreparingCharts();
        CustomBar customBar = new CustomBar(barChart, barChart.getAnimator(), barChart.getViewPortHandler());

        customBar.setRadius(20);// set radius to CustomBar
        barChart.setRenderer(customBar);// add the CustomBar to the chart
        barChart.setExtraBottomOffset(10);

        return view;
    }



    @Override
    public void onResume()
    {
        super.onResume();

        // Set on each resume, replacing the previous listener; the null check skips removal when
        // the fragment is no longer attached.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                if (getActivity() != null){
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                            R.anim.slide_up,
                            R.anim.slide_down).remove(fragment)
                            .commit();
                }

            }

        });
    }

    /**
     * Maps each x value to a label by its truncated index. An index outside labels, or an empty
     * label, yields the fallback string from the first helper call. A label that passes
     * isValidDate is parsed with the same pattern and printed in the second pattern, and it is
     * shown unchanged if that parse throws. Other labels have every occurrence of one string
     * replaced by another before display.
     */
    private void Chart_xValues() {
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int realIndex = (int) value;
                String original = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                if (labels.size() > realIndex && realIndex >= 0) {

                    if (!labels.get(realIndex).isEmpty()) {
                        original = labels.get(realIndex);
                        if (isValidDate(original)) {
                            SimpleDateFormat originalFormat = new SimpleDateFormat(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwux")
                                    , Locale.getDefault());

                            SimpleDateFormat targetFormat = new SimpleDateFormat(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwu\u007f")
                                    , Locale.getDefault());
                            try {
                                Date date = originalFormat.parse(original);
                                return targetFormat.format(date);
                            } catch (Exception e) {
                                return original;
                            }

                        } else {
                            if (original.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr"))) {
                                original = original.replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{}"));
                            }
                            return original;
                        }
                    } else {
                        return original;
                    }
                } else {
                    return original;
                }

            }
        });

    }

    /**
     * The marker is attached only when a value is first selected, so no marker shows before that.
     */
    private void OnChartSelected(){
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                barChart.setMarker(mMarker);
                barChart.highlightValue(h);
                barChart.invalidate();
            }



            @Override
            public void onNothingSelected() {

            }

        });

    }

    /**
     * Multiplies dp by the display density; for example, 10 dp at density 3.0 gives 30.0 px, which
     * callers truncate to int.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }


}
