package unnamed;

import android.os.Bundle;

/**
 * An event opened for editing: its name, origin and time with a copy of its parameters as a
 * bundle, made back into an event by {@link #toEvent()}.
 */
public final class EventBundleHolder {
    public String name;
    public String origin;
    public long timestamp;
    public final Bundle params;

    public EventBundleHolder(String name, String origin, Bundle params, long timestamp) {
        this.name = name;
        this.origin = origin;
        this.params = params == null ? new Bundle() : new Bundle(params);
        this.timestamp = timestamp;
    }

    public static EventBundleHolder fromEvent(EventParams event) {
        return new EventBundleHolder(event.name, event.origin, event.params.toBundle(), event.timestamp);
    }

    public final EventParams toEvent() {
        return new EventParams(this.name, new EventParamBundle(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + this.params;
    }
}
