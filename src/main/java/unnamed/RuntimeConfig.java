package unnamed;

public final class RuntimeConfig {
}
