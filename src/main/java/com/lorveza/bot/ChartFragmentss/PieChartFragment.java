/*
 * Shows a full-screen pie chart built from chart values passed in the fragment's arguments, with a
 * close button that removes the fragment. onCreateView binds the views, then GetArguments reads
 * the two input lists, optional labels and a background type. SetMargine narrows the chart in
 * landscape, and PreparingCharts styles the chart before AddData picks one list, builds the slices
 * and registers the tap listener. backgroundType is shared state: it chooses the background image
 * and whether a center caption is drawn. Tapping a slice attaches the custom marker and highlights
 * that slice.
 */
package com.lorveza.bot.ChartFragmentss;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lorveza.bot.R;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;

public class PieChartFragment extends Fragment {
    private ImageView close,backgroundImage;
    private ArrayList<ChartsModel> Values;
    private ArrayList<ChartEntryModel> entryList;
    private ArrayList<String> labels;
    /**
     * Colour string parsed by Color.parseColor in PreparingCharts for the slice label text.
     */
    private String labelColor = StringDecrypter.decrypt("}x{ts");
    private PieChart pieChart;
    private CustomMarker mMarker;
    private PieChartFragment fragment;
    /**
     * -1 means no type was supplied; only 1 changes behaviour, giving a black background and a
     * center caption, while any other value uses the default drawable.
     */
    public int backgroundType  = -1;
    private FrameLayout mainLayout;
    /**
     * Starts all three lists empty so later size checks never see null, then overwrites them from
     * the arguments bundle and re-empties the two data lists if the bundle lacks them. labels may
     * still be null afterwards. SetBackground runs only when arguments exist, so without them the
     * layout's own background image stays; it must run after backgroundImage is bound.
     */
    private void GetArguments(){
        Values = new ArrayList<>();
        entryList = new ArrayList<>();
        labels = new ArrayList<>();
        if(getArguments() != null){
            Values = getArguments().getParcelableArrayList(StringDecrypter.decrypt("}\u007fwus"));
            entryList = getArguments().getParcelableArrayList(StringDecrypter.decrypt("}\u007fwur"));
            if(Values == null) Values = new ArrayList<>();
            if(entryList == null) entryList = new ArrayList<>();
            labels = getArguments().getStringArrayList(StringDecrypter.decrypt("}\u007ft|{"));
            backgroundType = getArguments().getInt(StringDecrypter.decrypt("}\u007fp|\u007f"),-1);
            SetBackground(backgroundType);

        }
    }
    /**
     * Returns true for landscape, judged from the default display's pixel size: 2340 x 1080 gives
     * true, 1080 x 2340 gives false. Needs an attached activity.
     */
    private boolean GetOrientation(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return  width > height;
    }
    /**
     * Must run after GetArguments, since the center caption depends on backgroundType. Percent
     * mode is switched on, but AddData turns value drawing off, so slices show only their entry
     * labels.
     */
    private void PreparingCharts(){
        pieChart.setNoDataText(StringDecrypter.decrypt("}\u007ft|z"));
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawMarkers(true);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setUsePercentValues(true);
        if(backgroundType == 1)
            pieChart.setCenterText(generateCenterSpannableText());
        pieChart.getLegend().setEnabled(false);
        pieChart.setEntryLabelColor(Color.parseColor(labelColor));
        pieChart.setEntryLabelTextSize(12f);
        AddData();
    }
    private void SetBackground(int backgroundType){
        if(backgroundType == 1) // if dark
            backgroundImage.setImageResource(android.R.color.black);
        else  // anything else
            backgroundImage.setImageResource(R.drawable.default_background);
    }
    /**
     * In landscape only, adds 110 dp left and right margins to the chart; at density 2.0 that is
     * 220 px each side. In portrait the layout's margins are left untouched. The cast expects the
     * chart's layout params to support margins.
     */
    private void SetMargine(){
        if(GetOrientation()){
            int marginTop = (int)pxFromDp(getContext(),(float)0);
            int marginRight = (int)pxFromDp(getContext(),(float)110);
            int marginLeft = (int)pxFromDp(getContext(),(float)110);
            int marginBottom = (int)pxFromDp(getContext(),(float)0);
            FrameLayout.MarginLayoutParams lp = (FrameLayout.MarginLayoutParams) pieChart.getLayoutParams();
            lp.setMargins(marginLeft,marginTop,marginRight,marginBottom);
            pieChart.setLayoutParams(lp);
        }

    }
    /**
     * Seven slice colours; MPAndroidChart cycles through the list, so an eighth slice takes the
     * first colour again.
     */
    private ArrayList<Integer> SetSlicesColor(){
        ArrayList<Integer> slicesColor = new ArrayList<>();
        slicesColor.add(Color.parseColor(StringDecrypter.decrypt("}\u007ft|y")));
        slicesColor.add(Color.parseColor(StringDecrypter.decrypt("}\u007ft}x")));
        slicesColor.add(Color.parseColor(StringDecrypter.decrypt("}\u007ft|\u007f")));
        slicesColor.add(Color.parseColor(StringDecrypter.decrypt("}\u007ft}\u007f")));
        slicesColor.add(Color.parseColor(StringDecrypter.decrypt("}\u007ft}~")));
        slicesColor.add(Color.parseColor(StringDecrypter.decrypt("}\u007ft}}")));
        slicesColor.add(Color.parseColor(StringDecrypter.decrypt("}\u007ft}|")));
        return  slicesColor;
    }
    /**
     * Center caption used only on the dark background; the size and bold spans cover characters 0
     * to 4, so the caption text must be at least five characters long or setSpan throws.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString(StringDecrypter.decrypt("}\u007ft}s"));
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 5, 0);
        s.setSpan(new StyleSpan(Typeface.BOLD),0,5,0);
        return s;
    }
    /**
     * Turns Values into slices, one per item in list order. Each slice's size is its y value, and
     * its label joins the x value, a separator and the y value as Java prints a float, e.g. y 12.5
     * gives "12.5" and y 3 gives "3.0".
     */
    private PieDataSet setData() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        String separator = StringDecrypter.decrypt("}x{}");
        for(int i = 0 ; i < Values.size();i++){
            float yValue = Values.get(i).getyAxis();
            String label = Values.get(i).getxAxis() + separator + String.valueOf(yValue);
            entries.add(new PieEntry(yValue,label));
        }
        PieDataSet pieDataSet = new PieDataSet(entries,null);
        pieDataSet.setColors(SetSlicesColor());
        pieDataSet.setValueTextColor(Color.parseColor(StringDecrypter.decrypt("}x{ts")));
        pieDataSet.setValueLineColor(Color.parseColor(StringDecrypter.decrypt("}\u007ft}r")));
        return pieDataSet;
    }
    /**
     * Same as setData but reads entryList: the y value in the label is truncated to an int, e.g.
     * 12.9 shows as 12, and a fixed suffix follows it. The slice size still uses the untruncated
     * value.
     */
    private PieDataSet setData2() {
        ArrayList<PieEntry> entries = new ArrayList<>();
        String separator = StringDecrypter.decrypt("}x{}"),value;
        for(int i = 0 ; i < entryList.size();i++){
            float yValue = entryList.get(i).getyEntry();
            value = entryList.get(i).getxEntry() + separator + (int)yValue + StringDecrypter.decrypt("}{r~s");
            entries.add(new PieEntry(yValue,value));
        }
        PieDataSet pieDataSet = new PieDataSet(entries,null);
        pieDataSet.setColors(SetSlicesColor());
        pieDataSet.setValueTextColor(Color.parseColor(StringDecrypter.decrypt("}x{ts")));
        pieDataSet.setValueLineColor(Color.parseColor(StringDecrypter.decrypt("}\u007ft}r")));
        return pieDataSet;
    }
    /**
     * Chooses the source list: only Values gives setData, only entryList gives setData2, and when
     * both have items Values wins. With both empty, data stays null and is handed to the chart as
     * is.
     */
    public void AddData() {
        PieData data = null;
        if(entryList.size() == 0 && Values.size() > 0){
            data = new PieData(setData());
        }else if(entryList.size() > 0 && Values.size()==0) {
            data = new PieData(setData2());
        }else if(entryList.size() > 0 && Values.size() > 0){
            data = new PieData(setData());
        }
        if(data !=null){
            data.setHighlightEnabled(true);
            data.setDrawValues(false);
        }
        // Clearing first drops the previous data and any highlight before the new data is set;
        // either way invalidate forces a redraw.
        if(pieChart.getData() != null){
            pieChart.clear();
            pieChart.setData(data);
            pieChart.invalidate();
        }
        else{
            pieChart.setData(data);
            pieChart.invalidate();
        }
        // Registers the selection listener after each data load; the new listener replaces any
        // earlier one.
        OnChartSelected();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart_pie,container,false);
        mainLayout = view.findViewById(R.id.MainPieLayout);
        pieChart = view.findViewById(R.id.piechart_view);
        backgroundImage = view.findViewById(R.id.pieChartBackground);
        close = view.findViewById(R.id.pieChart_close);
        // Kept so the anonymous click listener can remove this fragment.
        fragment = this;
        mMarker = new CustomMarker(getContext(), R.layout.custom_marker,false);
        GetArguments();
        SetMargine();
        PreparingCharts();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() != null){
                    getActivity().getSupportFragmentManager().beginTransaction().
                            setCustomAnimations(R.anim.slide_up, R.anim.slide_down).
                            remove(fragment).
                            commit();
                }
            }
        });
    }
    /**
     * The marker is only attached on the first tap, so no marker is drawn before a slice is
     * selected; deselecting does nothing extra.
     */
    private void OnChartSelected(){
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                pieChart.setMarker(mMarker);
                pieChart.highlightValue(h);
                pieChart.invalidate();
            }
            @Override
            public void onNothingSelected() {
            }
        });
    }
    /**
     * Converts dp to px with the display density, e.g. 110 dp at density 3.0 is 330 px; callers
     * truncate the result with an int cast.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
