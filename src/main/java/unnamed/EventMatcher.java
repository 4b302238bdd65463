package unnamed;

/**
 * Picks the event that AudienceFilterProcessor evaluates for an event of an upload: the event
 * itself, or null for an event without a name, which no filter can name.
 */
public final class EventMatcher {
    public final AudienceFilterProcessor processor;

    public EventMatcher(AudienceFilterProcessor processor, Object unused) {
        this.processor = processor;
    }

    public BatchPayload matchEvent(String appId, BatchPayload event) {
        if (event == null || event.getName().isEmpty()) {
            return null;
        }
        return event;
    }
}
