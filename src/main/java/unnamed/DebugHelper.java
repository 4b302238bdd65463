package unnamed;

import com.telnenor.security.StringDecrypter;

public class DebugHelper {
    public DebugHelper() {
        super();
    }

    /**
     * Only writes one fixed message through LocationLogWriter.log. Nothing else is reset here.
     */
    public static void resetLogs() {
        LocationLogWriter.log(StringDecrypter.decrypt("~~w}}"));
    }
}
