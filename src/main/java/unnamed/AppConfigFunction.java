package unnamed;

import java.util.Map;

/**
 * What a config's program reads as the app's settings: the value of a setting of the app's cached
 * config (the config store's flattened entries), or null when it has none. The config is not
 * loaded here; the program runs only for an app whose config is cached.
 */
public final class AppConfigFunction implements ValueLookup {
    public final AppConfigStore store;
    public final String appId;

    public AppConfigFunction(AppConfigStore store, String appId) {
        this.store = store;
        this.appId = appId;
    }

    @Override
    public final String get(String name) {
        Map values = (Map) AppConfigStore.getAppIds(store).get(appId);
        if (values == null || !values.containsKey(name)) {
            return null;
        }
        return (String) values.get(name);
    }
}
