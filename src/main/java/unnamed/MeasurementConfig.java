package unnamed;

public final class MeasurementConfig {
}
