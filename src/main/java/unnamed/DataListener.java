package unnamed;

import android.os.Bundle;

/** Receives an event built by the engine itself, such as an error event, to be logged. */
public interface DataListener {
    void onEvent(String variationName, String name, Bundle params);
}
