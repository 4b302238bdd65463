package unnamed;

import android.os.Bundle;

/** Told of each event the {@link EventController} logs, with its own copy of the parameters. */
public interface BundleCallback {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
