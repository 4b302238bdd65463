/*
 * A place with coordinates, a radius and an address, all kept as Strings, so callers must parse
 * numbers themselves. The constructor takes lat, long, radius, address, which differs from the
 * field order.
 */
package com.lorveza.bot.Models;

public class Location_Data {

    private String Address;
    private String Lat;
    /**
     * A field named Long obscures java.lang.Long inside this class. An unqualified
     * Long.parseLong(...) here resolves to the String field and fails to compile, so use
     * java.lang.Long.
     */
    private String Long;
    private String Radius;

    public Location_Data(String lat, String aLong, String radius, String address) {
        this.Lat = lat;
        this.Long = aLong;
        this.Radius = radius;
        this.Address = address;
    }

    public String getAddress() {
        return Address;
    }

    public String getLat() {
        return Lat;
    }

    public String getLong() {
        return Long;
    }

    public String getRadius() {
        return Radius;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setLat(String lat) {
        this.Lat = lat;
    }

    public void setLong(String aLong) {
        this.Long = aLong;
    }

    public void setRadius(String radius) {
        this.Radius = radius;
    }
}
