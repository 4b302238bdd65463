package unnamed;

public final class EventBatcher {
}
