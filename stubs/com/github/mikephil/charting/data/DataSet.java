/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The entries of one series, its label and colours. */
public abstract class DataSet<T extends Entry> {
    protected final List<T> mEntries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private int highLightColor, valueTextColor;
    private float valueTextSize = 10f;
    private boolean highlightEnabled = true;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public int getEntryCount() { return mEntries.size(); }
    public T getEntryForIndex(int index) { return mEntries.get(index); }
    public List<T> getValues() { return mEntries; }
    public void setColors(List<Integer> colors) { this.colors.clear(); this.colors.addAll(colors); }
    public void setColor(int color) { colors.clear(); colors.add(color); }
    public int getColor() { return colors.get(0); }
    /** Colours repeat when there are fewer colours than entries. */
    public int getColor(int index) { return colors.get(index % colors.size()); }
    public void setHighLightColor(int color) { highLightColor = color; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public void setValueTextSize(float size) { valueTextSize = size; }
    public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    public float getYMin() { float m = Float.MAX_VALUE; for (T e : mEntries) m = Math.min(m, e.getY()); return m; }
    public float getYMax() { float m = -Float.MAX_VALUE; for (T e : mEntries) m = Math.max(m, e.getY()); return m; }
    public float getXMin() { float m = Float.MAX_VALUE; for (T e : mEntries) m = Math.min(m, e.getX()); return m; }
    public float getXMax() { float m = -Float.MAX_VALUE; for (T e : mEntries) m = Math.max(m, e.getX()); return m; }
}
