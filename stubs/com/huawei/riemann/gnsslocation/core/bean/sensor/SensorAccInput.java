package com.huawei.riemann.gnsslocation.core.bean.sensor;

/** Stand-in for the positioning engine's SensorAccInput bean (not served): the values its builder is given. */
public class SensorAccInput {
    private float ax;
    private float ay;
    private float az;
    private long bootTime;

    public static final class Builder {
        private final SensorAccInput value = new SensorAccInput();

        public static Builder aSensorAccInput() {
            return new Builder();
        }

        public Builder withAx(float ax) {
            value.ax = ax;
            return this;
        }

        public Builder withAy(float ay) {
            value.ay = ay;
            return this;
        }

        public Builder withAz(float az) {
            value.az = az;
            return this;
        }

        public Builder withBootTime(long bootTime) {
            value.bootTime = bootTime;
            return this;
        }

        public SensorAccInput build() {
            return value;
        }
    }
}
