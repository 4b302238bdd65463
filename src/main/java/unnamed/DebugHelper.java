package unnamed;

import com.telnenor.security.StringDecrypter;

public class DebugHelper {
    public DebugHelper() {
        super();
    }

    /**
     * Only writes one fixed message through Logger2.log. Nothing else is reset here.
     */
    public static void resetLogs() {
        Logger2.log(StringDecrypter.decrypt("~~w}}"));
    }
}
