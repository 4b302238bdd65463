package unnamed;

public final class DeviceIdProvider {
}
