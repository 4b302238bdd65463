package unnamed;

import android.util.Log;

/** Log lines of the credential and key-store code. */
public final class CredentialLog {
    private CredentialLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
