package unnamed;

public final class ThrottleEntry {
}
