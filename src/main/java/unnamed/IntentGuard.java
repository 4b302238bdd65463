package unnamed;

import android.content.Intent;

/** Rejects a null intent or one whose extras can't be read (a bad or foreign parcel). */
public final class IntentGuard {
    private IntentGuard() {
    }

    public static boolean shouldSkip(Intent intent) {
        if (intent == null) {
            return true;
        }
        try {
            intent.getExtras();
            return false;
        } catch (RuntimeException e) {
            return true;
        }
    }
}
