/*
 * Supplies an Android context, string lookups, a token and a ConfigHolder2 configuration.
 */
package unnamed;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
    String getString(String key, String defaultValue);
    String getProperty(String key);
    String getToken();
    ConfigHolder2 getConfig();
}
