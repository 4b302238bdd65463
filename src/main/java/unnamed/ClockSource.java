package unnamed;

public final class ClockSource {
}
