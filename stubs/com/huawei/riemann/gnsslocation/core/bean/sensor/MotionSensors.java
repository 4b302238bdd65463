package com.huawei.riemann.gnsslocation.core.bean.sensor;

/** Stand-in for the positioning engine's MotionSensors bean (not served): the values its builder is given. */
public class MotionSensors {
    private SensorAccInput[] accInputs;
    private SensorGyroInput[] gyroInputs;
    private SensorGyroUncalInput[] gyroUncalInputs;

    public static final class Builder {
        private final MotionSensors value = new MotionSensors();

        public static Builder aSensor() {
            return new Builder();
        }

        public Builder withAccInputs(SensorAccInput[] accInputs) {
            value.accInputs = accInputs;
            return this;
        }

        public Builder withGyroInputs(SensorGyroInput[] gyroInputs) {
            value.gyroInputs = gyroInputs;
            return this;
        }

        public Builder withGyroUncalInputs(SensorGyroUncalInput[] gyroUncalInputs) {
            value.gyroUncalInputs = gyroUncalInputs;
            return this;
        }

        public MotionSensors build() {
            return value;
        }
    }
}
