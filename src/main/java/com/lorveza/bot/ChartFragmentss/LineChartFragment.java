/*
 * Shows a full-screen MPAndroidChart line chart built from lists passed in the fragment's argument
 * bundle. onCreateView finds the views, then reads the arguments, which also picks the background
 * image. It then widens the margins in landscape, styles the axes and loads the data through
 * AddData, which chooses one of several ways to split entryList into LineDataSets. Values,
 * entryList and labels are shared fields read by the data builders, the x-axis formatter and the
 * selection listener, so they must be filled before PreparingCharts runs. Each plotted point uses
 * its position within its set as x, and the axis formatter maps that position back to the matching
 * item of Values.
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
import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorveza.bot.R;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LineChartFragment extends Fragment {
    private LineChart lineChart;

    /**
     * Colour strings are parsed with Color.parseColor at each use, so each must be in a format
     * that method accepts or styling throws IllegalArgumentException.
     */
    private String lineColor = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007frxy");
    private String textColor = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{ts");
    private String fillColor = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwu|");
    /**
     * Copied from fillColor when the instance is created; later changes to fillColor do not reach
     * it.
     */
    private String pointsColor = fillColor;
    private YAxis yAxis;
    private XAxis xAxis;
    /**
     * Values supplies one x-axis text per index, and its size also sets the x-axis label count.
     */
    private ArrayList<ChartsModel> Values;
    private ArrayList<ChartEntryModel> entryList;
    private ArrayList<String> labels;
    /**
     * Held so the anonymous click listener in onResume can name this fragment in the remove
     * transaction.
     */
    private LineChartFragment fragment;
    private CustomMarker mMarker;
    private ImageView backgroundImage, close;
    private FrameLayout mainLayout;

    /**
     * getting arguments from bundle
     */
    private void GetArguments() {
        // Starts from empty lists so the fields are non-null when no bundle was passed at all.
        Values = new ArrayList<>();
        entryList = new ArrayList<>();
        labels = new ArrayList<>();
        // When a bundle exists, each field is overwritten with what it holds; a missing key yields
        // null, so callers passing a bundle must put all three lists in it.
        if (getArguments() != null) {
            Values = getArguments().getParcelableArrayList(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwus"));
            entryList = getArguments().getParcelableArrayList(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwur"));
            labels = getArguments().getStringArrayList(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|{"));
            // A missing flag gives -1, which SetBackground treats like any value other than 1.
            int isWhite = getArguments().getInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp|\u007f"), -1);
            // Needs backgroundImage, so this must run after the view lookups in onCreateView.
            SetBackground(isWhite);
        }
    }

    /**
     * this method know if device orientation is landscape or not
     *
     * @return if device orientation is landscape return true
     */
    private boolean GetOrientation() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Needs an attached activity; it is only reached from onCreateView through SetMargine.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // A square display counts as portrait.
        return (width > height);
    }

    /**
     * this method converts entryList of ChartEntryModel to list of LineDataSet
     * every list of entrys has same x value represnted by labels
     *
     * @return list of LineDataSet
     */
    private List<ILineDataSet> MultiValuesData() {
        List<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<ChartEntryModel> SubList = new ArrayList<>();
        // Entries are grouped in runs of entryList.size() / labels.size(), using integer division.
        // Example: 6 entries and 2 labels give distance 3, so entries 0 to 2 form the first set
        // and 3 to 5 the second.
        int distance = entryList.size() / labels.size();
        int counter = distance;
        int countList = 0;
        for (int i = 0; i < entryList.size(); i++) {
            // Entries before the current boundary join the open group; if that entry is also the
            // last one, the group is flushed here because no later index will close it.
            if (i < distance) {
                SubList.add(entryList.get(i));
                if (i == entryList.size() - 1) {
                    // Groups alternate: even-numbered groups use setData1 with labels.get(1), odd
                    // ones setData2 with labels.get(0). This needs at least two labels, which
                    // AddData ensures before calling.
                    if (countList % 2 == 0) {
                        dataSets.add(setData1(SubList, labels.get(1)));
                    } else {
                        dataSets.add(setData2(SubList, labels.get(0)));
                    }
                }
            } else {
                // Reaching the boundary closes the current group, moves the boundary on by one run
                // length and starts a new group with this entry. In the example, i=3 flushes
                // entries 0 to 2 as group 0 and sets distance to 6; i=5 later flushes 3 to 5 as
                // group 1 through setData2.
                if (countList % 2 == 0) {
                    dataSets.add(setData1(SubList, labels.get(1)));
                } else {
                    dataSets.add(setData2(SubList, labels.get(0)));
                }
                countList++;
                distance += counter;
                SubList = new ArrayList<>();
                SubList.add(entryList.get(i));
                // Covers a final entry that lands exactly on a new boundary, flushing a one-entry
                // group.
                if (i == entryList.size() - 1) {
                    if (countList % 2 == 0) {
                        dataSets.add(setData1(SubList, labels.get(1)));
                    } else {
                        dataSets.add(setData2(SubList, labels.get(0)));
                    }
                }
            }
        }
        return dataSets;
    }

    /**
     * this method get o list of entryList of one value
     * every value of entryList represent a x value
     *
     * @return list of ILineDataSet
     */
    private List<ILineDataSet> OneValueData() {
        List<ILineDataSet> dataSets = new ArrayList<>();
        // Each entry becomes its own one-point set with the label at the same index, so labels
        // must be at least as long as entryList; AddData only calls this with two entries and more
        // than one label.
        for (int i = 0; i < entryList.size(); i++) {
            // The first entry gets the filled setData1 style; every later one uses the unfilled
            // setData2 style.
            if (i == 0) {
                ArrayList<ChartEntryModel> SubList = new ArrayList<>();
                SubList.add(entryList.get(i));
                dataSets.add(setData1(SubList, labels.get(i)));
            } else {
                ArrayList<ChartEntryModel> SubList = new ArrayList<>();
                SubList.add(entryList.get(i));
                dataSets.add(setData2(SubList, labels.get(i)));
            }
        }
        return dataSets;
    }

    /**
     * this method preparing chart for data
     * decorations the chart
     */
    private void PreparingCharts() {

        // The no-data text and all styling are set before AddData assigns data.
        lineChart.setNoDataText(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|z"));
        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawMarkers(true);

        yAxis = lineChart.getAxisLeft();
        xAxis = lineChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(Color.parseColor(textColor));
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        // One label per item of Values, with granularity 1 so axis positions are whole indices
        // that match the formatter.
        xAxis.setLabelCount(Values.size());

        // Installs the formatter before data arrives, so the first draw already shows the Values
        // texts.
        Chart_xValues();

        // The right axis keeps only its grid lines, giving horizontal guides while the left axis
        // carries the labels.
        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawGridLines(true);
        rightYAxis.setDrawLabels(false);

        // Adds extra empty space on the right side of the chart area.
        lineChart.setExtraRightOffset(50);

        lineChart.getLegend().setTextColor(Color.parseColor(textColor));

        yAxis.setTextSize(12f);
        yAxis.setDrawLabels(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setTextColor(Color.parseColor(textColor));
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);

        // Data is loaded last, after both axes are configured.
        AddData();
    }

    /**
     * this method set background of the chart
     *
     * @param isWhite is number of isWhite of the background
     */
    private void SetBackground(int isWhite) {
        // Only the exact value 1 selects the plain black image; -1 from a missing flag and any
        // other number fall back to the default drawable.
        if (isWhite == 1) {
            backgroundImage.setImageResource(android.R.color.black);
        } else {
            backgroundImage.setImageResource(R.drawable.default_background);
        }
    }

    /**
     * this method set left and right margins to lineChart
     * when the device is in landscape
     */
    private void SetMargine() {
        // In portrait the layout margins are left untouched.
        if (GetOrientation()) {
            int marginleftDp = 110;
            int marginTopDp = 0;
            int marginRightDp = 110;
            int marginBottomDp = 0;
            // Each dp value is scaled by screen density; at density 2.0, 110 dp becomes 220 px.
            int marginleft = (int) pxFromDp(getContext(), marginleftDp);
            int marginTop = (int) pxFromDp(getContext(), marginTopDp);
            int marginRight = (int) pxFromDp(getContext(), marginRightDp);
            int marginBottom = (int) pxFromDp(getContext(), marginBottomDp);

            // The cast assumes the chart's parent gives it margin-capable layout params; otherwise
            // a ClassCastException is thrown.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lineChart.getLayoutParams();
            params.setMargins(marginRight, marginTop, marginleft, marginBottom);
            lineChart.setLayoutParams(params);
        }
    }

    /**
     * this method get list of  ChartEntryModel
     * if xvalue is exist appended to data of same x value
     *
     * @param chartEntrys list of ChartEntryModel
     * @return list of ILineDataSet
     */
    private List<ILineDataSet> SplitDataToChart(ArrayList<ChartEntryModel> chartEntrys) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        // An empty list yields an empty result.
        if (chartEntrys.size() > 0) {
            ArrayList<ChartEntryModel> xEntryData = new ArrayList<>();
            ArrayList<ChartEntryModel> x1EntryData = new ArrayList<>();
            ArrayList<ChartEntryModel> x2EntryData = new ArrayList<>();

            // -55555 marks an absent coordinate. Each entry goes to the first of x, x1 and x2 that
            // is present, and entries with all three absent are dropped. Example: (x=-55555, x1=3,
            // x2=7) lands only in the x1 group. Each kept entry is copied into a new
            // ChartEntryModel.
            for (int i = 0; i < chartEntrys.size(); i++) {
                float xEntry = chartEntrys.get(i).getxEntry();
                float x1Entry = chartEntrys.get(i).getX1Entry();
                float x2Entry = chartEntrys.get(i).getX2Entry();
                float yEntry = chartEntrys.get(i).getyEntry();
                if (xEntry != -55555) {
                    xEntryData.add(new ChartEntryModel(xEntry, x1Entry, x2Entry, yEntry));
                } else if (x1Entry != -55555) {
                    x1EntryData.add(new ChartEntryModel(xEntry, x1Entry, x2Entry, yEntry));

                } else if (x2Entry != -55555) {
                    x2EntryData.add(new ChartEntryModel(xEntry, x1Entry, x2Entry, yEntry));
                }
            }
            // The x and x1 groups share the first label, while the x2 group takes the second; any
            // group falls back to the default label when the list is too short.
            if (xEntryData.size() > 0) {
                String label = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                if (labels.size() > 0) {
                    label = labels.get(0);
                }
                dataSets.add(setData(xEntryData, label));
            }
            if (x1EntryData.size() > 0) {
                String label = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                if (labels.size() > 0) {
                    label = labels.get(0);
                }
                dataSets.add(setData1(x1EntryData, label));
            }
            if (x2EntryData.size() > 0) {
                String label = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                if (labels.size() > 1) {
                    label = labels.get(1);
                }
                dataSets.add(setData2(x2EntryData, label));
            }
        }
        return dataSets;
    }

    /**
     * @param date string value
     * @return true if string is valid localized date format
     */
    public static boolean isValidDate(String date) {
        // Non-lenient parsing rejects out-of-range fields instead of rolling them over. A null
        // argument throws NullPointerException at trim, which the ParseException handler does not
        // catch.
        SimpleDateFormat validFormat = new SimpleDateFormat(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwux"), Locale.getDefault());
        validFormat.setLenient(false);
        try {
            validFormat.parse(date.trim());
        } catch (ParseException pe) {
            return false;
        }
        return true;
    }

    /**
     * this method set LineDataSet from ChartEntryModel list to x only values
     *
     * @param EntryList list of ChartEntryModel
     * @param label     x value
     * @return LineDataSet
     */
    private LineDataSet setData(ArrayList<ChartEntryModel> EntryList, String label) {
        // The x coordinate is the entry's position in this list, not its stored x value, so point
        // i lines up with item i of Values on the axis.
        ArrayList<Entry> yData = new ArrayList<>();
        for (int i = 0; i < EntryList.size(); i++) {
            float xEntry = EntryList.get(i).getxEntry();
            float yEntry = EntryList.get(i).getyEntry();
            yData.add(new Entry(i, yEntry));
        }
        LineDataSet dataSets;
        // A label equal to the default string is replaced by null when the set is built.
        if (!label.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")))
            dataSets = new LineDataSet(yData, label);
        else
            dataSets = new LineDataSet(yData, null);

        dataSets.setCircleColor(Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|y")));
        dataSets.setColor(Color.parseColor(lineColor));
        dataSets.setMode(LineDataSet.Mode.LINEAR);
        dataSets.setValueTextColor(Color.parseColor(textColor));

        return dataSets;
    }

    /**
     * this method set LineDataSet from ChartEntryModel list to x1 values
     *
     * @param EntryList list of ChartEntryModel
     * @param label     x value
     * @return LineDataSet
     */
    private LineDataSet setData1(ArrayList<ChartEntryModel> EntryList, String label) {
        ArrayList<Entry> yData = new ArrayList<>();
        for (int i = 0; i < EntryList.size(); i++) {
            float x1Entry = EntryList.get(i).getX1Entry();
            float yEntry = EntryList.get(i).getyEntry();
            yData.add(new Entry(i, yEntry));
        }
        LineDataSet dataSets;
        if (!label.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")))
            dataSets = new LineDataSet(yData, label);
        else
            dataSets = new LineDataSet(yData, null);


        dataSets.setCircleColor(Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|y")));
        dataSets.setColor(Color.parseColor(fillColor));
        // Unlike the other builders, this one fills the area under the line with fillColor and
        // draws the line in the same colour.
        dataSets.setDrawFilled(true);
        dataSets.setFillColor(Color.parseColor(fillColor));
        dataSets.setMode(LineDataSet.Mode.LINEAR);
        dataSets.setValueTextColor(Color.parseColor(textColor));

        return dataSets;
    }

    /**
     * this method set LineDataSet from ChartEntryModel list to x2 values
     *
     * @param EntryList list of ChartEntryModel
     * @param label     x value
     * @return LineDataSet
     */
    private LineDataSet setData2(ArrayList<ChartEntryModel> EntryList, String label) {
        ArrayList<Entry> yData = new ArrayList<>();
        for (int i = 0; i < EntryList.size(); i++) {
            float x2Entry = EntryList.get(i).getX2Entry();
            float yEntry = EntryList.get(i).getyEntry();
            yData.add(new Entry(i, yEntry));
        }

        LineDataSet dataSets;
        if (!label.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x")))
            dataSets = new LineDataSet(yData, label);
        else
            dataSets = new LineDataSet(yData, null);
        dataSets.setColor(Color.parseColor(lineColor));
        dataSets.setMode(LineDataSet.Mode.LINEAR);
        dataSets.setValueTextColor(Color.parseColor(textColor));
        dataSets.setCircleColor(Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|y")));
        dataSets.setCircleColorHole(Color.parseColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft|y")));
        // Uses a line width of 2 and gives the circle and its hole the same colour, which sets it
        // apart from the filled set.
        dataSets.setLineWidth(2);
        return dataSets;
    }

    /**
     * this method set data entryList to chart
     */
    public void AddData() {
        List<ILineDataSet> dataSets = new ArrayList<>();
        // Two or more labels mean several series. When there are exactly two entries and one axis
        // value, each entry goes in its own set; anything else is split into equal runs by
        // MultiValuesData.
        if (labels.size() > 1) {
            if (entryList.size() == 2 && Values.size() == 1) {
                dataSets = OneValueData();
            } else {
                dataSets = MultiValuesData();
            }
        } else {
            // With one label or fewer, everything goes into one set; without a label the set is
            // unlabelled.
            String label = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            if (labels.size() > 0) {
                label = labels.get(0);
            }
            dataSets.add(setData(entryList, label));
        }
        // Values are not printed beside the points, but selection highlighting stays on for the
        // marker.
        LineData lineData = new LineData(dataSets);
        lineData.setHighlightEnabled(true);
        lineData.setDrawValues(false);
        // Existing data is cleared first so that sets from an earlier load are not kept.
        if (lineChart.getData() != null) {
            lineChart.clear();
            lineChart.setData(lineData);
            lineChart.invalidate();
        } else {
            lineChart.setData(lineData);
            lineChart.invalidate();
        }
        // Registers the selection listener again after each load, replacing any previous one.
        OnChartSelected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_chart_line, container, false);

        // Views must be found before GetArguments, since it sets the background image.
        lineChart = rootView.findViewById(R.id.linechart_view);
        mainLayout = rootView.findViewById(R.id.MainLineLayout);
        backgroundImage = rootView.findViewById(R.id.lineChartBackground);
        close = rootView.findViewById(R.id.lineChart_close);
        fragment = this;
        GetArguments();
        // Margins are applied before styling; PreparingCharts then reads the arguments that
        // GetArguments has already loaded.
        SetMargine();
        PreparingCharts();
        // Created after data is loaded; the selection listener reads this field only when a value
        // is selected, by which time it is set.
        mMarker = new CustomMarker(getContext(), R.layout.custom_marker, false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume, each time replacing the previous listener.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped when the fragment is detached, since no activity is then available to
                // supply a fragment manager.
                if (getActivity() != null) {
                    FragmentManager myFragment = getActivity().getSupportFragmentManager();
                    myFragment.beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
                }
            }
        });

    }

    /**
     * formats x axis values, converting valid dates to another date format
     */
    private void Chart_xValues() {
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Casting truncates toward zero, so 2.7 maps to index 2; negative or too-large
                // positions give the default label.
                int index = (int) value;
                if (Values.size() > index && index >= 0) {
                    String xValue = Values.get(index).getxAxis();
                    // One particular xAxis text is not shown and yields the default label instead.
                    if (!xValue.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fzp~"))) {

                        // Only texts that pass isValidDate under the input pattern are reformatted
                        // to the output pattern; other texts are shown unchanged.
                        if (isValidDate(xValue)) {
                            SimpleDateFormat inFormat = new SimpleDateFormat(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwux"), Locale.getDefault());
                            SimpleDateFormat outFormat = new SimpleDateFormat(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fwu\u007f"), Locale.getDefault());
                            try {
                                Date date = inFormat.parse(xValue);
                                xValue = outFormat.format(date);
                            } catch (Exception e) {

                            }
                        }
                        return xValue;
                    }
                }
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
            }
        });
    }

    /**
     * this method add marker when value selected
     */
    private void OnChartSelected() {
        // The marker is set on the chart inside the selection callback, so none is attached until
        // a value is first selected; later selections set the same marker again.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                lineChart.setMarker(mMarker);
                lineChart.highlightValue(highlight);
                lineChart.invalidate();
            }

            @Override
            public void onNothingSelected() {


            }
        });

    }

    /**
     * get px value from dp
     * @param context
     * @param dp what converted to px
     * @return  converted px
     */
    public static float pxFromDp(final Context context, final float dp) {
        // Scales by display density; 110 dp at density 3.0 gives 330 px, and callers cast the
        // result to int, dropping any fraction.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
