package com.huawei.riemann.gnsslocation.core.bean.eph;

/** Stand-in for the positioning engine's BdsEphemeris bean (not served): the values its builder is given. */
public class BdsEphemeris {
    private int satNumber;
    private int nonBroadcastInd;
    private BdsNav[] bdsNavs;
    private BdsIon[] bdsIons;
    private BdsTim[] bdsTims;

    public static final class Builder {
        private final BdsEphemeris value = new BdsEphemeris();

        public static Builder aBdsEphemeris() {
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

        public Builder withBdsNavs(BdsNav[] bdsNavs) {
            value.bdsNavs = bdsNavs;
            return this;
        }

        public Builder withBdsIons(BdsIon[] bdsIons) {
            value.bdsIons = bdsIons;
            return this;
        }

        public Builder withBdsTims(BdsTim[] bdsTims) {
            value.bdsTims = bdsTims;
            return this;
        }

        public BdsEphemeris build() {
            return value;
        }
    }
}
