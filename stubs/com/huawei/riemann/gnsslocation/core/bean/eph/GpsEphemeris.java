package com.huawei.riemann.gnsslocation.core.bean.eph;

/** Stand-in for the positioning engine's GpsEphemeris bean (not served): the values its builder is given. */
public class GpsEphemeris {
    private int satNumber;
    private GpsNav[] gpsNavs;
    private GpsIon gpsIon;

    public GpsIon getGpsIon() {
        return gpsIon;
    }

    public static final class Builder {
        private final GpsEphemeris value = new GpsEphemeris();

        public static Builder aGpsEphemeris() {
            return new Builder();
        }

        public Builder withSatNumber(int satNumber) {
            value.satNumber = satNumber;
            return this;
        }

        public Builder withGpsNavs(GpsNav[] gpsNavs) {
            value.gpsNavs = gpsNavs;
            return this;
        }

        public Builder withGpsIon(GpsIon gpsIon) {
            value.gpsIon = gpsIon;
            return this;
        }

        public GpsEphemeris build() {
            return value;
        }
    }
}
