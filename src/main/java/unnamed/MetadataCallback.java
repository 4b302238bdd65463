package unnamed;

import android.util.Log;

import java.util.List;

/**
 * The log of a config's program (the runtime's logger functions): the message and up to three of
 * its values go to the engine's log, at verbose level for the silent functions and at info level
 * otherwise; the unmonitored ones are not counted as monitored.
 */
public final class MetadataCallback implements ProgramLogListener {
    public final AppConfigStore store;

    public MetadataCallback(AppConfigStore store) {
        this.store = store;
    }

    @Override
    public final void onResult(int count, String message, List values, boolean silent, boolean monitored) {
        LogChannel channel = new LogChannel(store.services.getLogger(), silent ? Log.VERBOSE : Log.INFO, false, monitored);
        int size = values == null ? 0 : values.size();
        if (size == 0) {
            channel.log(message);
        } else if (size == 1) {
            channel.log(message, values.get(0));
        } else if (size == 2) {
            channel.log(message, values.get(0), values.get(1));
        } else {
            channel.log(message, values.get(0), values.get(1), values.get(2));
        }
    }
}
