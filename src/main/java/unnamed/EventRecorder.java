package unnamed;

public final class EventRecorder {
}
