/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.utils;

/** The area the data is drawn in. */
public class ViewPortHandler {
    private float width, height;

    public void setChartDimens(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float contentLeft() { return 0; }
    public float contentBottom() { return height; }
    public float contentWidth() { return width; }
    public float contentHeight() { return height; }
}
