package com.huawei.riemann.gnsslocation.core.bean.obs;

/** Stand-in for the positioning engine's SatelliteMeasurement bean (not served): the values its builder is given. */
public class SatelliteMeasurement {
    private long bootTime;
    private double accumulatedDeltaRangeMeters;
    private int accumulatedDeltaRangeState;
    private double accumulatedDeltaRangeUncertaintyMeters;
    private long carrierCycles;
    private float carrierFrequencyHz;
    private double carrierPhase;
    private double carrierPhaseUncertainty;
    private double cn0DbHz;
    private int constellationType;
    private double snrInDb;
    private int multipathIndicator;
    private double timeOffsetNanos;
    private double pseudorangeRateMetersPerSecond;
    private double pseudorangeRateUncertaintyMetersPerSecond;
    private long receivedSvTimeNanos;
    private long receivedSvTimeUncertaintyNanos;
    private int state;
    private int svid;
    private double automaticGainControlLevelInDb;
    private double fullInterSignalBiasNanos;
    private double fullInterSignalBiasUncertaintyNanos;
    private double satelliteInterSignalBiasNanos;
    private double satelliteInterSignalBiasUncertaintyNanos;

    public double getAccumulatedDeltaRangeMeters() {
        return accumulatedDeltaRangeMeters;
    }

    public int getAccumulatedDeltaRangeState() {
        return accumulatedDeltaRangeState;
    }

    public double getAccumulatedDeltaRangeUncertaintyMeters() {
        return accumulatedDeltaRangeUncertaintyMeters;
    }

    public long getCarrierCycles() {
        return carrierCycles;
    }

    public float getCarrierFrequencyHz() {
        return carrierFrequencyHz;
    }

    public double getCarrierPhase() {
        return carrierPhase;
    }

    public double getCarrierPhaseUncertainty() {
        return carrierPhaseUncertainty;
    }

    public double getCn0DbHz() {
        return cn0DbHz;
    }

    public int getConstellationType() {
        return constellationType;
    }

    public double getSnrInDb() {
        return snrInDb;
    }

    public int getMultipathIndicator() {
        return multipathIndicator;
    }

    public double getTimeOffsetNanos() {
        return timeOffsetNanos;
    }

    public double getPseudorangeRateMetersPerSecond() {
        return pseudorangeRateMetersPerSecond;
    }

    public double getPseudorangeRateUncertaintyMetersPerSecond() {
        return pseudorangeRateUncertaintyMetersPerSecond;
    }

    public long getReceivedSvTimeNanos() {
        return receivedSvTimeNanos;
    }

    public long getReceivedSvTimeUncertaintyNanos() {
        return receivedSvTimeUncertaintyNanos;
    }

    public int getState() {
        return state;
    }

    public int getSvid() {
        return svid;
    }

    public double getFullInterSignalBiasNanos() {
        return fullInterSignalBiasNanos;
    }

    public double getFullInterSignalBiasUncertaintyNanos() {
        return fullInterSignalBiasUncertaintyNanos;
    }

    public double getSatelliteInterSignalBiasNanos() {
        return satelliteInterSignalBiasNanos;
    }

    public double getSatelliteInterSignalBiasUncertaintyNanos() {
        return satelliteInterSignalBiasUncertaintyNanos;
    }

    public static final class Builder {
        private final SatelliteMeasurement value = new SatelliteMeasurement();

        public static Builder aSatelliteMeasurement() {
            return new Builder();
        }

        public Builder withBootTime(long bootTime) {
            value.bootTime = bootTime;
            return this;
        }

        public Builder withAccumulatedDeltaRangeMeters(double accumulatedDeltaRangeMeters) {
            value.accumulatedDeltaRangeMeters = accumulatedDeltaRangeMeters;
            return this;
        }

        public Builder withAccumulatedDeltaRangeState(int accumulatedDeltaRangeState) {
            value.accumulatedDeltaRangeState = accumulatedDeltaRangeState;
            return this;
        }

        public Builder withAccumulatedDeltaRangeUncertaintyMeters(double accumulatedDeltaRangeUncertaintyMeters) {
            value.accumulatedDeltaRangeUncertaintyMeters = accumulatedDeltaRangeUncertaintyMeters;
            return this;
        }

        public Builder withCarrierCycles(long carrierCycles) {
            value.carrierCycles = carrierCycles;
            return this;
        }

        public Builder withCarrierFrequencyHz(float carrierFrequencyHz) {
            value.carrierFrequencyHz = carrierFrequencyHz;
            return this;
        }

        public Builder withCarrierPhase(double carrierPhase) {
            value.carrierPhase = carrierPhase;
            return this;
        }

        public Builder withCarrierPhaseUncertainty(double carrierPhaseUncertainty) {
            value.carrierPhaseUncertainty = carrierPhaseUncertainty;
            return this;
        }

        public Builder withCn0DbHz(double cn0DbHz) {
            value.cn0DbHz = cn0DbHz;
            return this;
        }

        public Builder withConstellationType(int constellationType) {
            value.constellationType = constellationType;
            return this;
        }

        public Builder withSnrInDb(double snrInDb) {
            value.snrInDb = snrInDb;
            return this;
        }

        public Builder withMultipathIndicator(int multipathIndicator) {
            value.multipathIndicator = multipathIndicator;
            return this;
        }

        public Builder withTimeOffsetNanos(double timeOffsetNanos) {
            value.timeOffsetNanos = timeOffsetNanos;
            return this;
        }

        public Builder withPseudorangeRateMetersPerSecond(double pseudorangeRateMetersPerSecond) {
            value.pseudorangeRateMetersPerSecond = pseudorangeRateMetersPerSecond;
            return this;
        }

        public Builder withPseudorangeRateUncertaintyMetersPerSecond(double pseudorangeRateUncertaintyMetersPerSecond) {
            value.pseudorangeRateUncertaintyMetersPerSecond = pseudorangeRateUncertaintyMetersPerSecond;
            return this;
        }

        public Builder withReceivedSvTimeNanos(long receivedSvTimeNanos) {
            value.receivedSvTimeNanos = receivedSvTimeNanos;
            return this;
        }

        public Builder withReceivedSvTimeUncertaintyNanos(long receivedSvTimeUncertaintyNanos) {
            value.receivedSvTimeUncertaintyNanos = receivedSvTimeUncertaintyNanos;
            return this;
        }

        public Builder withState(int state) {
            value.state = state;
            return this;
        }

        public Builder withSvid(int svid) {
            value.svid = svid;
            return this;
        }

        public Builder withAutomaticGainControlLevelInDb(double automaticGainControlLevelInDb) {
            value.automaticGainControlLevelInDb = automaticGainControlLevelInDb;
            return this;
        }

        public Builder withFullInterSignalBiasNanos(double fullInterSignalBiasNanos) {
            value.fullInterSignalBiasNanos = fullInterSignalBiasNanos;
            return this;
        }

        public Builder withFullInterSignalBiasUncertaintyNanos(double fullInterSignalBiasUncertaintyNanos) {
            value.fullInterSignalBiasUncertaintyNanos = fullInterSignalBiasUncertaintyNanos;
            return this;
        }

        public Builder withSatelliteInterSignalBiasNanos(double satelliteInterSignalBiasNanos) {
            value.satelliteInterSignalBiasNanos = satelliteInterSignalBiasNanos;
            return this;
        }

        public Builder withSatelliteInterSignalBiasUncertaintyNanos(double satelliteInterSignalBiasUncertaintyNanos) {
            value.satelliteInterSignalBiasUncertaintyNanos = satelliteInterSignalBiasUncertaintyNanos;
            return this;
        }

        public SatelliteMeasurement build() {
            return value;
        }
    }
}
