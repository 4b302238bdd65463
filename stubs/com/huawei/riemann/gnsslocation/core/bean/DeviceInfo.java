package com.huawei.riemann.gnsslocation.core.bean;

/** Stand-in for the positioning engine's DeviceInfo bean (not served): the values its builder is given. */
public class DeviceInfo {
    private String chipName;
    private String manufacturer;
    private int sdkLevel;

    public static final class Builder {
        private String chipName;
        private String manufacturer;
        private int sdkLevel;

        public static Builder aDeviceInfo() {
            return new Builder();
        }

        public Builder withChipName(String chipName) {
            this.chipName = chipName;
            return this;
        }

        public Builder withManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        public Builder withSdkLevel(int sdkLevel) {
            this.sdkLevel = sdkLevel;
            return this;
        }

        public DeviceInfo build() {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.chipName = chipName;
            deviceInfo.manufacturer = manufacturer;
            deviceInfo.sdkLevel = sdkLevel;
            return deviceInfo;
        }
    }
}
