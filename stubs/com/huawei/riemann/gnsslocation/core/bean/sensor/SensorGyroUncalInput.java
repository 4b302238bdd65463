package com.huawei.riemann.gnsslocation.core.bean.sensor;

/** Stand-in for the positioning engine's SensorGyroUncalInput bean (not served): the values its builder is given. */
public class SensorGyroUncalInput {
    private float ugx;
    private float ugy;
    private float ugz;
    private float biasx;
    private float biasy;
    private float biasz;
    private long bt;

    public static final class Builder {
        private final SensorGyroUncalInput value = new SensorGyroUncalInput();

        public static Builder aSensorGyroUncalInput() {
            return new Builder();
        }

        public Builder withUgx(float ugx) {
            value.ugx = ugx;
            return this;
        }

        public Builder withUgy(float ugy) {
            value.ugy = ugy;
            return this;
        }

        public Builder withUgz(float ugz) {
            value.ugz = ugz;
            return this;
        }

        public Builder withBiasx(float biasx) {
            value.biasx = biasx;
            return this;
        }

        public Builder withBiasy(float biasy) {
            value.biasy = biasy;
            return this;
        }

        public Builder withBiasz(float biasz) {
            value.biasz = biasz;
            return this;
        }

        public Builder withBt(long bt) {
            value.bt = bt;
            return this;
        }

        public SensorGyroUncalInput build() {
            return value;
        }
    }
}
