package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * An event as the engine stores and uploads it: app id, origin, name, time, the time of the
 * previous event of that name, and its parameters. Parameters with a null value are left out,
 * since an uploaded parameter must hold a value. The engine it belongs to is not kept.
 */
public final class SessionContext {
    public final String appId;
    public final String origin;
    public final String name;
    public final long eventTime;
    public final long previousTime;
    public final EventParamBundle params;

    public SessionContext(MeasurementManager services, String origin, String appId, String name, long timestamp, long previousTimestamp, Bundle params) {
        LooperAwarePreconditions.checkNotEmpty(appId);
        LooperAwarePreconditions.checkNotEmpty(name);
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.eventTime = timestamp;
        this.previousTime = previousTimestamp;
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        for (String key : new ArrayList<>(copy.keySet())) {
            if (key == null || copy.get(key) == null) {
                copy.remove(key);
            }
        }
        this.params = new EventParamBundle(copy);
    }

    @Override
    public final String toString() {
        return "Event{appId='" + this.appId + "', name='" + this.name + "', params=" + this.params + "}";
    }
}
