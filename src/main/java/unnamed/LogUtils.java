package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

/**
 * The engine's log. Each level is a {@link LogChannel}; a line goes to logcat under
 * {@link #getTag()} when that tag is loggable at its priority (or the app is debuggable), and
 * warnings and errors are also queued as a {@link LogTask} for the stored log. Values that name an
 * app or an id are wrapped with {@link #format(String)}.
 */
public final class LogUtils extends ManagedLifecycle {
    private static volatile boolean debuggable;

    private final String tag = "measurement";
    private final LogChannel error;
    private final LogChannel errorNotMonitored;
    private final LogChannel warn;
    private final LogChannel warnNotMonitored;
    private final LogChannel info;
    private final LogChannel debug;
    private final LogChannel verbose;
    private char modeChar;
    private long version = -1L;

    public LogUtils(MeasurementManager manager) {
        super(manager);
        this.error = new LogChannel(this, Log.ERROR, true, true);
        this.errorNotMonitored = new LogChannel(this, Log.ERROR, true, false);
        this.warn = new LogChannel(this, Log.WARN, true, true);
        this.warnNotMonitored = new LogChannel(this, Log.WARN, true, false);
        this.info = new LogChannel(this, Log.INFO, false, false);
        this.debug = new LogChannel(this, Log.DEBUG, false, false);
        this.verbose = new LogChannel(this, Log.VERBOSE, false, false);
    }

    /** Notes whether the app is debuggable; a debuggable app gets every level in logcat. */
    public static void init(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        debuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The value wrapped as an id for a log line; null stays null. */
    public static Object format(String value) {
        return value == null ? null : new Id(value);
    }

    public static char getModeChar(LogUtils utils) {
        return utils.modeChar;
    }

    public static void setModeChar(LogUtils utils, char modeChar) {
        utils.modeChar = modeChar;
    }

    public static long getVersion(LogUtils utils) {
        return utils.version;
    }

    public static void setVersion(LogUtils utils, long version) {
        utils.version = version;
    }

    /**
     * The message followed by the values that are not null, separated by ", "; a throwable is given
     * as its class and message, an id as its value. Without {@code withValues} the values are left out.
     */
    public static String formatMessage(boolean withValues, String message, Object first, Object second, Object third) {
        StringBuilder builder = new StringBuilder(message == null ? "" : message);
        if (withValues) {
            String separator = builder.length() > 0 ? ": " : "";
            for (Object value : new Object[] {first, second, third}) {
                if (value == null) {
                    continue;
                }
                builder.append(separator).append(describe(value));
                separator = ", ";
            }
        }
        return builder.toString();
    }

    private static String describe(Object value) {
        if (value instanceof Throwable) {
            Throwable error = (Throwable) value;
            return error.getClass().getName() + (error.getMessage() == null ? "" : ": " + error.getMessage());
        }
        return String.valueOf(value);
    }

    @Override
    public boolean tryStart() {
        return false;
    }

    public String getTag() {
        return tag;
    }

    public LogChannel error() {
        return error;
    }

    public LogChannel errorNotMonitored() {
        return errorNotMonitored;
    }

    public LogChannel warn() {
        return warn;
    }

    public LogChannel warnNotMonitored() {
        return warnNotMonitored;
    }

    public LogChannel info() {
        return info;
    }

    public LogChannel debug() {
        return debug;
    }

    public LogChannel verbose() {
        return verbose;
    }

    /** Writes one line: to logcat when loggable, and for a stored level also to the stored log. */
    public void write(int priority, boolean stored, boolean monitored, String message, Object first, Object second, Object third) {
        if (debuggable || Log.isLoggable(tag, priority)) {
            Log.println(priority, tag, formatMessage(true, message, first, second, third));
        }
        if (stored && monitored && !TextUtils.isEmpty(message) && isClosed()) {
            TaskExecutor executor = manager.getScheduler();
            if (executor != null && executor.isClosed()) {
                executor.post(new LogTask(this, priority, message, first, second, third));
            }
        }
    }

    /** An id in a log line. */
    public static final class Id {
        public final String value;

        public Id(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
