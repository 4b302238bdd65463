package unnamed;

import java.io.File;

/** Names of the log file layout. */
public final class LogFileConstants {
    public static final String SEPARATOR = File.separator;
    public static final String APP_LOG_DIRECTORY = "app";

    private LogFileConstants() {
    }
}
