package unnamed;

import java.util.HashMap;
import java.util.Map;

/** An event as an app's event filter sees it: name, time and parameters as a map. */
public final class FilterEvent {
    public final String name;
    public final long timestamp;
    public final Map params;

    public FilterEvent(String name, long timestamp, Map params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = params == null ? new HashMap() : new HashMap(params);
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final Map getParams() {
        return this.params;
    }
}
