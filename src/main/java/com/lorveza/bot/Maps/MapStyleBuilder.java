/*
 * Builds an ordered list of MapStyleModel entries, one per setter call, which a caller reads back
 * through getList. Every setter does the same four steps. It creates a fresh MapStyleModel, sets a
 * feature type and/or an element type from the string jj31cirka1m2dt9ddacrrgcc5n returns for a
 * fixed argument, adds one styler value through addStylerColor, and appends the entry to the
 * shared list. No setter replaces an earlier entry, so call order is list order and repeated calls
 * add duplicates. The colour string is passed on unchecked, null included.
 */
package com.lorveza.bot.Maps;

import com.lorveza.bot.Models.MapStyleModel;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.List;

public class MapStyleBuilder {
    /**
     * The only state the builder keeps. It starts empty and gains exactly one entry per setter
     * call. It is never cleared or trimmed.
     */
    private List<MapStyleModel> list ;
    public MapStyleBuilder(){
        list=new ArrayList<>();
    }
    /**
     * The element-type argument here is the same one used by setLabelsTextFill, setPoiFill,
     * setPoiParkFill, setRoadArterial, setRoadHighwayFill, setRoadLocal and setWaterLabelFill. Its
     * feature-type argument is used by no other setter.
     */
    public void setAdministrativeLandParcel(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq\u007fs"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq\u007fr"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    /**
     * Sets only the element type, so featureType keeps whatever MapStyleModel starts with. The
     * element argument matches the one in setPoi, setPoiPark, setRoad, setRoadHighway,
     * setTransitLine, setTransitStation and setWater.
     */
    public void setGeometry(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx{"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    /**
     * Takes a flag rather than a caller's colour. Each call still appends one entry, so calling it
     * with true and then false leaves both entries in the list.
     */
    public void setLabelsIconVisibility(boolean electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqxz"));
        // true selects the first fixed argument and false the second. Either result goes through
        // addStylerColor, the same method the colour setters use.
        if(electric) {
            myModel.addStylerColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~sz"));
        }else{
            myModel.addStylerColor(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~s{"));
        }
        list.add(myModel);
    }

    /**
     * Like setGeometry, this sets no feature type. Its element type is the one
     * setAdministrativeLandParcel also uses.
     */
    public void setLabelsTextFill(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq\u007fr"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    /**
     * Uses an element-type argument that no other setter uses, and sets no feature type.
     */
    public void setLabelsTextStroke(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqxy"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    /**
     * setPoi and setPoiFill share one feature-type argument and differ only in element type, so
     * calling both adds two entries for that feature.
     */
    public void setPoi(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqxx"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx{"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    public void setPoiFill(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqxx"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq\u007fr"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    /**
     * Uses a feature-type argument separate from setPoi's; setPoiParkFill pairs the same feature
     * argument with the other element type.
     */
    public void setPoiPark(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx\u007f"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx{"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    public void setPoiParkFill(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx\u007f"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq\u007fr"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    /**
     * Its feature-type argument differs both from setRoadLocal's and from the one shared by
     * setRoadArterial, setRoadHighway and setRoadHighwayFill.
     */
    public void setRoad(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx~"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx{"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    /**
     * Shares its feature-type argument with setRoadHighway and setRoadHighwayFill.
     */
    public void setRoadArterial(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx}"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq\u007fr"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    public void setRoadHighway(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx}"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx{"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    public void setRoadHighwayFill(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx}"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq\u007fr"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    public void setRoadLocal(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx|"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq\u007fr"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    /**
     * setTransitLine and setTransitStation use different feature-type arguments with the same
     * element type.
     */
    public void setTransitLine(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqxs"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx{"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    public void setTransitStation(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqxr"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx{"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    /**
     * setWater, setWaterFill and setWaterLabelFill share one feature-type argument. Each call
     * therefore adds an entry for that same feature with its own element type.
     */
    public void setWater(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqy{"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqx{"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    /**
     * Its element-type argument is used by no other setter.
     */
    public void setWaterFill(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqy{"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqyz"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    public void setWaterLabelFill(String electric){
        MapStyleModel myModel=new MapStyleModel();
        myModel.setFeatureType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fqy{"));
        myModel.setElementType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq\u007fr"));
        myModel.addStylerColor(electric);
        list.add(myModel);
    }

    /**
     * Returns the builder's own list, not a copy. Entries added later show up in it, and changes a
     * caller makes to it change what the builder holds.
     */
    public  List<MapStyleModel> getList(){
        return list;
    }
}
