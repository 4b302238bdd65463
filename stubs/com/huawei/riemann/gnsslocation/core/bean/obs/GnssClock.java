package com.huawei.riemann.gnsslocation.core.bean.obs;

/** Stand-in for the positioning engine's GnssClock bean (not served): the values its builder is given. */
public class GnssClock {
    private double biasNanos;
    private double biasUncertaintyNanos;
    private double driftNanosPerSecond;
    private double driftUncertaintyNanosPerSecond;
    private long fullBiasNanos;
    private int hardwareClockDiscontinuityCount;
    private int leapSecond;
    private long timeNanos;
    private double timeUncertaintyNanos;
    private long elapsedRealtimeMillis;

    public double getBiasNanos() {
        return biasNanos;
    }

    public double getBiasUncertaintyNanos() {
        return biasUncertaintyNanos;
    }

    public double getDriftNanosPerSecond() {
        return driftNanosPerSecond;
    }

    public double getDriftUncertaintyNanosPerSecond() {
        return driftUncertaintyNanosPerSecond;
    }

    public long getFullBiasNanos() {
        return fullBiasNanos;
    }

    public int getHardwareClockDiscontinuityCount() {
        return hardwareClockDiscontinuityCount;
    }

    public int getLeapSecond() {
        return leapSecond;
    }

    public long getTimeNanos() {
        return timeNanos;
    }

    public double getTimeUncertaintyNanos() {
        return timeUncertaintyNanos;
    }

    public static final class Builder {
        private final GnssClock value = new GnssClock();

        public static Builder aGnssClock() {
            return new Builder();
        }

        public Builder withBiasNanos(double biasNanos) {
            value.biasNanos = biasNanos;
            return this;
        }

        public Builder withBiasUncertaintyNanos(double biasUncertaintyNanos) {
            value.biasUncertaintyNanos = biasUncertaintyNanos;
            return this;
        }

        public Builder withDriftNanosPerSecond(double driftNanosPerSecond) {
            value.driftNanosPerSecond = driftNanosPerSecond;
            return this;
        }

        public Builder withDriftUncertaintyNanosPerSecond(double driftUncertaintyNanosPerSecond) {
            value.driftUncertaintyNanosPerSecond = driftUncertaintyNanosPerSecond;
            return this;
        }

        public Builder withFullBiasNanos(long fullBiasNanos) {
            value.fullBiasNanos = fullBiasNanos;
            return this;
        }

        public Builder withHardwareClockDiscontinuityCount(int hardwareClockDiscontinuityCount) {
            value.hardwareClockDiscontinuityCount = hardwareClockDiscontinuityCount;
            return this;
        }

        public Builder withLeapSecond(int leapSecond) {
            value.leapSecond = leapSecond;
            return this;
        }

        public Builder withTimeNanos(long timeNanos) {
            value.timeNanos = timeNanos;
            return this;
        }

        public Builder withTimeUncertaintyNanos(double timeUncertaintyNanos) {
            value.timeUncertaintyNanos = timeUncertaintyNanos;
            return this;
        }

        public Builder withElapsedRealtimeMillis(long elapsedRealtimeMillis) {
            value.elapsedRealtimeMillis = elapsedRealtimeMillis;
            return this;
        }

        public GnssClock build() {
            return value;
        }
    }
}
