package unnamed;

import android.content.Context;

/**
 * Provides the key that ContextKeyProvider hands out: the package name of the given context.
 */
public final class ContextModule {
    private ContextModule() {
    }

    public static String provideValue(Context context) {
        return context.getPackageName();
    }
}
