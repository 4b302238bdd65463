package com.huawei.riemann.gnsslocation.core.bean.eph;

/** Stand-in for the positioning engine's GlonassEphemeris bean (not served): the values its builder is given. */
public class GlonassEphemeris {
    private int satNumber;
    private int nonBroadcastInd;
    private GlonassNav[] glonassNavs;
    private GlonassTim glonassTim;

    public static final class Builder {
        private final GlonassEphemeris value = new GlonassEphemeris();

        public static Builder aGlonassEphemeris() {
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

        public Builder withGlonassNavs(GlonassNav[] glonassNavs) {
            value.glonassNavs = glonassNavs;
            return this;
        }

        public Builder withGlonassTim(GlonassTim glonassTim) {
            value.glonassTim = glonassTim;
            return this;
        }

        public GlonassEphemeris build() {
            return value;
        }
    }
}
