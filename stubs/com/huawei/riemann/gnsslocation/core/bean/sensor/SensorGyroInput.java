package com.huawei.riemann.gnsslocation.core.bean.sensor;

/** Stand-in for the positioning engine's SensorGyroInput bean (not served): the values its builder is given. */
public class SensorGyroInput {
    private float gx;
    private float gy;
    private float gz;
    private long bootTime;

    public static final class Builder {
        private final SensorGyroInput value = new SensorGyroInput();

        public static Builder aSensorGyroInput() {
            return new Builder();
        }

        public Builder withGx(float gx) {
            value.gx = gx;
            return this;
        }

        public Builder withGy(float gy) {
            value.gy = gy;
            return this;
        }

        public Builder withGz(float gz) {
            value.gz = gz;
            return this;
        }

        public Builder withBootTime(long bootTime) {
            value.bootTime = bootTime;
            return this;
        }

        public SensorGyroInput build() {
            return value;
        }
    }
}
