package com.huawei.riemann.gnsslocation.core.bean.eph;

/** Stand-in for the positioning engine's GlonassTim bean (not served): the values its builder is given. */
public class GlonassTim {
    private double a0;
    private double a1;
    private double a2;
    private int gnssToId;
    private int weekNumber;
    private int weekSecond;

    public int getWeekNumber() {
        return weekNumber;
    }

    public static final class Builder {
        private final GlonassTim value = new GlonassTim();

        public static Builder aGlonassTim() {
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

        public Builder withGnssToId(int gnssToId) {
            value.gnssToId = gnssToId;
            return this;
        }

        public Builder withWeekNumber(int weekNumber) {
            value.weekNumber = weekNumber;
            return this;
        }

        public Builder withWeekSecond(int weekSecond) {
            value.weekSecond = weekSecond;
            return this;
        }

        public GlonassTim build() {
            return value;
        }
    }
}
