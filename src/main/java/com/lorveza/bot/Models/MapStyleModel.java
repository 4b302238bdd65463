/*
 * One map style rule: an element type, a feature type and a list of stylers, each carrying a
 * color.
 */
package com.lorveza.bot.Models;

import java.util.ArrayList;
import java.util.List;

public class MapStyleModel {
    private String elementType;
    private String featureType;
    /**
     * The list starts empty rather than null, so addStylerColor works on a new instance. After
     * setStylers(null), or setStylers with an unmodifiable list, addStylerColor throws instead.
     */
    private List<StylersBean> stylers = new ArrayList<>();

    /**
     * Each call appends one StylersBean at the end. For example, adding "#000000" and then
     * "#ffffff" yields two stylers in that order. The added color is not checked.
     */
    public void addStylerColor(String color){
        stylers.add(new StylersBean(color));
    }

    public String getElementType() {
        return elementType;
    }

    public String getFeatureType() {
        return featureType;
    }

    public List<StylersBean> getStylers() {
        return stylers;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public void setStylers(List<StylersBean> stylers) {
        this.stylers = stylers;
    }


    public static class StylersBean {
        private String color;

        public StylersBean(String color){
            this.color = color;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
