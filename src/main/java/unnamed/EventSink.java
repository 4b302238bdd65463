package unnamed;

import android.os.Bundle;

/**
 * Takes over the logging of the app's own events once it is set on the {@link EventController}:
 * an event it intercepts is not logged by the controller.
 */
public interface EventSink {
    void interceptEvent(String origin, String name, Bundle params, long timestampMillis);
}
