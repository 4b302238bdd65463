package unnamed;

/** One line for the log files: its type (which file set), level, tag, message and throwable. */
public class LogRecord {
    public static final String TYPE_LINE = "line";

    private final String type;
    private final String level;
    private final String tag;
    private final String message;
    private final Throwable throwable;

    public LogRecord(String level, String tag, String message, Throwable throwable) {
        this.type = TYPE_LINE;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    public LogRecord(String message, String type) {
        this.type = type;
        this.level = null;
        this.tag = null;
        this.message = message;
        this.throwable = null;
    }

    public String getType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
