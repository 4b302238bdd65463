package unnamed;

public final class AnalyticsConfig {
}
