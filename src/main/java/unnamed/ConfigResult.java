/*
 * Immutable holder pairing a success flag with an optional Configuration; the one-argument
 * constructor leaves the configuration null, so callers must check it first.
 */
package unnamed;

import android.content.res.Configuration;

public final class ConfigResult {
    public final boolean success;
    public final Configuration configuration;

    public ConfigResult(boolean success) {
        this.success = success;
        this.configuration = null;
    }

    public ConfigResult(boolean success, Configuration configuration) {
        this.success = success;
        this.configuration = configuration;
    }

    public boolean isSuccess() {
        return success;
    }
}
