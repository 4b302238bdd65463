package com.huawei.riemann.gnsslocation.core.bean.eph;

/** Stand-in for the positioning engine's GpsIon bean (not served): the values its builder is given. */
public class GpsIon {
    private double a0;
    private double a1;
    private double a2;
    private double a3;
    private int b0;
    private int b1;
    private int b2;
    private int b3;
    private boolean valid;

    public static final class Builder {
        private final GpsIon value = new GpsIon();

        public static Builder aGpsIon() {
            return new Builder();
        }

        public Builder withA0(double a0) {
            value.a0 = a0;
            return this;
        }

        public Builder withA1(double a1) {
            value.a1 = a1;
            return this;
        }

        public Builder withA2(double a2) {
            value.a2 = a2;
            return this;
        }

        public Builder withA3(double a3) {
            value.a3 = a3;
            return this;
        }

        public Builder withB0(int b0) {
            value.b0 = b0;
            return this;
        }

        public Builder withB1(int b1) {
            value.b1 = b1;
            return this;
        }

        public Builder withB2(int b2) {
            value.b2 = b2;
            return this;
        }

        public Builder withB3(int b3) {
            value.b3 = b3;
            return this;
        }

        public Builder withValid(boolean valid) {
            value.valid = valid;
            return this;
        }

        public GpsIon build() {
            return value;
        }
    }
}
