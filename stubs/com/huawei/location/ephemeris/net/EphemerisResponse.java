package com.huawei.location.ephemeris.net;

/**
 * Stand-in for the Huawei ephemeris service answer (not served): the API code and, as JSON text,
 * each system's navigation, ionosphere and time blocks. A code of "0" is success.
 */
public class EphemerisResponse {
    private String apiCode;
    private String gpsNav;
    private String bdsNav;
    private String galNav;
    private String gloNav;
    private String gpsIon;
    private String bdsIon;
    private String bdsTim;
    private String gloTim;
    private String galTim;

    public boolean isSuccess() {
        return "0".equals(apiCode);
    }

    public String getApiCode() {
        return apiCode;
    }

    public String getGpsNav() {
        return gpsNav;
    }

    public void setGpsNav(String gpsNav) {
        this.gpsNav = gpsNav;
    }

    public String getBdsNav() {
        return bdsNav;
    }

    public void setBdsNav(String bdsNav) {
        this.bdsNav = bdsNav;
    }

    public String getGalNav() {
        return galNav;
    }

    public void setGalNav(String galNav) {
        this.galNav = galNav;
    }

    public String getGloNav() {
        return gloNav;
    }

    public void setGloNav(String gloNav) {
        this.gloNav = gloNav;
    }

    public String getGpsIon() {
        return gpsIon;
    }

    public String getBdsIon() {
        return bdsIon;
    }

    public String getBdsTim() {
        return bdsTim;
    }

    public String getGloTim() {
        return gloTim;
    }

    public String getGalTim() {
        return galTim;
    }
}
