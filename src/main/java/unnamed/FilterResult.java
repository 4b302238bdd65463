package unnamed;

import java.util.ArrayList;
import java.util.List;

/** What an app's event filter made of an event: the event that replaces it and any extra events. */
public final class FilterResult {
    public FilterEvent primaryEvent;
    public final List<FilterEvent> extraEvents = new ArrayList<>();

    public final FilterEvent getPrimaryEvent() {
        return this.primaryEvent;
    }

    public final List<FilterEvent> getExtraEvents() {
        return this.extraEvents;
    }
}
