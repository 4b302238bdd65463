/*
 * Performs a one-time log call on first use; the synchronized check-then-set on the static flag
 * keeps concurrent callers from logging twice.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class StartupGuard {

    public static boolean initialized = false;

    public static synchronized void ensureInitialized() {
        if (!initialized) {
            LocationLogWriter.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~su{~"));
            initialized = true;
        }
    }
}
