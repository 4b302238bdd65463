package com.huawei.riemann.gnsslocation.core.bean.eph;

/** Stand-in for the positioning engine's GalileoEphemeris bean (not served): the values its builder is given. */
public class GalileoEphemeris {
    private int satNumber;
    private int nonBroadcastInd;
    private GalileoNav[] galileoNavs;
    private GalileoTim galileoTim;

    public static final class Builder {
        private final GalileoEphemeris value = new GalileoEphemeris();

        public static Builder aGalileoEphemeris() {
            return new Builder();
        }

        public Builder withSatNumber(int satNumber) {
            value.satNumber = satNumber;
            return this;
        }

        public Builder withNonBroadcastInd(int nonBroadcastInd) {
            value.nonBroadcastInd = nonBroadcastInd;
            return this;
        }

        public Builder withGalileoNavs(GalileoNav[] galileoNavs) {
            value.galileoNavs = galileoNavs;
            return this;
        }

        public Builder withGalileoTim(GalileoTim galileoTim) {
            value.galileoTim = galileoTim;
            return this;
        }

        public GalileoEphemeris build() {
            return value;
        }
    }
}
