package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/** Reads a string resource by its name from a package's resources. */
public final class StringResources {
    private StringResources() {
    }

    /** The package whose resources are read when no other is named: the context's own. */
    public static String getDefaultPackageName(Context context) {
        return context.getPackageName();
    }

    /** The string named so in the package, or null when the package has none. */
    public static String getString(String name, Resources resources, String packageName) {
        int id = resources.getIdentifier(name, "string", packageName);
        if (id == 0) {
            return null;
        }
        try {
            return resources.getString(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** {@link #getString} from the context's resources, in the given package or else its own. */
    public static String readString(Context context, String name, String packageName) {
        LooperAwarePreconditions.requireNonNull(context);
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(packageName)) {
            packageName = getDefaultPackageName(context);
        }
        return getString(name, resources, packageName);
    }
}
