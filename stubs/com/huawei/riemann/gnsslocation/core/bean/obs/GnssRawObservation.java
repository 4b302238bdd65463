package com.huawei.riemann.gnsslocation.core.bean.obs;

/** Stand-in for the positioning engine's GnssRawObservation bean (not served): the values its builder is given. */
public class GnssRawObservation {
    private SatelliteMeasurement satelliteMeasurement;
    private GnssClock gnssClock;

    public static final class Builder {
        private final GnssRawObservation value = new GnssRawObservation();

        public static Builder aGnssRawObservation() {
            return new Builder();
        }

        public Builder withSatelliteMeasurement(SatelliteMeasurement satelliteMeasurement) {
            value.satelliteMeasurement = satelliteMeasurement;
            return this;
        }

        public Builder withGnssClock(GnssClock gnssClock) {
            value.gnssClock = gnssClock;
            return this;
        }

        public GnssRawObservation build() {
            return value;
        }
    }
}
