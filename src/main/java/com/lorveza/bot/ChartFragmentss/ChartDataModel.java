/*
 * Plain holder for a chart description: type, description and title strings, x labels, x data, y
 * values and a list of EntriesBean points. Each setter stores the list reference it is given and
 * each getter returns that same reference, so callers share one list; nothing here copies the
 * lists or checks them for null. Unlike the other models it is not Parcelable, so it cannot go
 * into a Bundle as is.
 */
package com.lorveza.bot.ChartFragmentss;

import java.util.List;

public class ChartDataModel {

    private String type;
    private String description;
    private String title;
    private List<String> xLabels;
    private List<String> xData;
    private List<Float> yData;
    private List<EntriesBean> entries;

    public String getDescription() {
        return description;
    }

    public List<EntriesBean> getEntries() {
        return entries;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<String> getXData() {
        return xData;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public List<Float> getYData() {
        return yData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntries(List<EntriesBean> entries) {
        this.entries = entries;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXData(List<String> xData) {
        this.xData = xData;
    }

    public void setXLabels(List<String> xLabels) {
        this.xLabels = xLabels;
    }

    public void setYData(List<Float> yData) {
        this.yData = yData;
    }

    /**
     * One point with a y value and three x values; x, x1 and x2 hold -55555f and y holds 0 until a
     * setter runs.
     */
    public static class EntriesBean {

        private float x1=-55555f;
        private float x2=-55555f;
        private float x=-55555f;
        private float y;

        public float getX() {
            return x;
        }
        public float getX1() {
            return x1;
        }

        public float getX2() {
            return x2;
        }

        public float getY() {
            return y;
        }

        public void setX(float x) {
            this.x = x;
        }
        public void setX1(float x1) {
            this.x1 = x1;
        }

        public void setX2(float x2) {
            this.x2 = x2;
        }

        public void setY(float y) {
            this.y = y;
        }
    }
}
