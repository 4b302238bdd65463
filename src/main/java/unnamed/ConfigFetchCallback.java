package unnamed;

public final class ConfigFetchCallback {
}
