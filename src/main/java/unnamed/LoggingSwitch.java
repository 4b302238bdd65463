package unnamed;

/**
 * How the location code runs: mode 0 as a library inside an app (log lines also go to its log
 * files), 1 inside the service process; level 0 checks storage permission before writing logs.
 */
public final class LoggingSwitch {
    public static volatile int mode = 0;
    public static volatile int level = 0;

    private LoggingSwitch() {
    }

    public static int getMode() {
        return mode;
    }

    public static int getLevel() {
        return level;
    }
}
