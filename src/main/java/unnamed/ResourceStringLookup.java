/*
 * Finds string resources by name at runtime, in the package that owns ThemeResources2.themeStyle.
 */
package unnamed;

import static com.telnenor.security.StringDecrypter.decrypt;

import android.content.Context;
import android.content.res.Resources;

public class ResourceStringLookup {
    public final Resources resources;
    public final String packageName;

    public ResourceStringLookup(Context context)
    {
        // Rejects a null context before getResources is called on it.
        LooperAwarePreconditions.requireNonNull(context);
        this.resources = context.getResources();
        // The package is resolved once from that resource id. Resources throws NotFoundException
        // if the id is unknown.
        this.packageName = this.resources.getResourcePackageName(ThemeResources2.themeStyle);
    }

    public String getStringByName(String key)
    {
        int id = this.resources.getIdentifier(key, decrypt("~yuu"), this.packageName);
        // getIdentifier returns 0 when no resource matches, so an unknown name gives null instead
        // of an exception.
        return id == 0 ? null : this.resources.getString(id);
    }
}
