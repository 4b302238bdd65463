/*
 * Finds component classes named in the application's manifest meta-data and creates one instance
 * of each. loadComponents reads the package's meta-data bundle and passes each key whose value
 * equals a fixed marker string to loadComponent as a class name. Other entries are ignored.
 * loadComponent needs a declared no-argument constructor and turns each reflection failure into an
 * unchecked exception.
 */
package unnamed;

import static com.telnenor.security.mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.fenrevan.mename.AppLog;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class MetadataComponentLoader {
    public final Context context;

    public MetadataComponentLoader(Context context) {
        this.context = context;
    }

    /**
     * Class.forName failures become IllegalArgumentException, reflective failures go through
     * throwLoadFailure, and an object that is not a MetadataComponent becomes RuntimeException.
     */
    public static MetadataComponent loadComponent(String componentClassName) {
        Class<?> componentClass;
        try {
            componentClass = Class.forName(componentClassName);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(jj31cirka1m2dt9ddacrrgcc5n("}ruyz"), e);
        }

        Object component = null;
        try {
            component = componentClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwLoadFailure(componentClass, e);
        } catch (IllegalAccessException e) {
            throwLoadFailure(componentClass, e);
        } catch (NoSuchMethodException e) {
            throwLoadFailure(componentClass, e);
        } catch (InvocationTargetException e) {
            throwLoadFailure(componentClass, e);
        }

        if (!(component instanceof MetadataComponent)) {
            throw new RuntimeException(jj31cirka1m2dt9ddacrrgcc5n("}ruy{") + component);
        }

        return (MetadataComponent) component;
    }

    public List<MetadataComponent> loadComponents() {
        String TAG = jj31cirka1m2dt9ddacrrgcc5n("}ruyx");
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            AppLog.log(TAG, jj31cirka1m2dt9ddacrrgcc5n("}ruy\u007f"));
        }
        List<MetadataComponent> components = new ArrayList<>();
        try {
            // GET_META_DATA is needed for metaData to be filled in; a missing package is rethrown
            // as RuntimeException.
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // No meta-data gives an empty list, not null.
            if (app.metaData == null) {
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    AppLog.log(TAG, jj31cirka1m2dt9ddacrrgcc5n("}ruy~"));
                }
                return components;
            }

            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                AppLog.log(TAG, jj31cirka1m2dt9ddacrrgcc5n("}ruy}") + app.metaData);
            }

            for (String key : app.metaData.keySet()) {
                String value = jj31cirka1m2dt9ddacrrgcc5n("}ruy|");
                // The marker is on the left of equals, so entries with null or non-matching values
                // are skipped.
                if (value.equals(app.metaData.get(key))) {
                    MetadataComponent component = loadComponent(key);
                    components.add(component);
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        AppLog.log(TAG, jj31cirka1m2dt9ddacrrgcc5n("}ruys") + key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(jj31cirka1m2dt9ddacrrgcc5n("}ruz{"), e);
        }

        if (Log.isLoggable(TAG, Log.DEBUG)) {
            AppLog.log(TAG, jj31cirka1m2dt9ddacrrgcc5n("}ruyr"));
        }
        return components;
    }

    /**
     * Always throws; it returns void only so callers can call it in catch blocks.
     */
    public static void throwLoadFailure(Class<?> componentClass, Exception failureCause) {
        throw new RuntimeException(jj31cirka1m2dt9ddacrrgcc5n("}ruyy") + componentClass, failureCause);
    }
}
