package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Hands out a ContextProvider over the app's manifest meta-data: a property is the meta-data value
 * of that name, null when the manifest has none.
 */
public final class MetaDataFactory {
    private MetaDataFactory() {
    }

    public static ContextProvider getInstance(final Context context) {
        return new ContextProvider() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public String getString(String key, String defaultValue) {
                String value = getProperty(key);
                return value == null ? defaultValue : value;
            }

            @Override
            public String getProperty(String key) {
                try {
                    ApplicationInfo info = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle metaData = info.metaData;
                    if (metaData == null || !metaData.containsKey(key)) {
                        return null;
                    }
                    Object value = metaData.get(key);
                    return value == null ? null : String.valueOf(value);
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }

            /** The meta-data holds no token. */
            @Override
            public String getToken() {
                return null;
            }

            /** The meta-data holds no config. */
            @Override
            public ConfigHolder2 getConfig() {
                return null;
            }
        };
    }
}
