package com.huawei.riemann.gnsslocation.core.bean.eph;

/** Stand-in for the positioning engine's Ephemeris bean (not served): the values its builder is given. */
public class Ephemeris {
    private GpsEphemeris gpsEphemeris;
    private BdsEphemeris bdsEphemeris;
    private GalileoEphemeris galileoEphemeris;
    private GlonassEphemeris glonassEphemeris;

    public static final class Builder {
        private final Ephemeris value = new Ephemeris();

        public static Builder anEphemeris() {
            return new Builder();
        }

        public Builder withGpsEphemeris(GpsEphemeris gpsEphemeris) {
            value.gpsEphemeris = gpsEphemeris;
            return this;
        }

        public Builder withBdsEphemeris(BdsEphemeris bdsEphemeris) {
            value.bdsEphemeris = bdsEphemeris;
            return this;
        }

        public Builder withGalileoEphemeris(GalileoEphemeris galileoEphemeris) {
            value.galileoEphemeris = galileoEphemeris;
            return this;
        }

        public Builder withGlonassEphemeris(GlonassEphemeris glonassEphemeris) {
            value.glonassEphemeris = glonassEphemeris;
            return this;
        }

        public Ephemeris build() {
            return value;
        }
    }
}
