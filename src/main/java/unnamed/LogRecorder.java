package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Hands log lines to the log file manager on one background thread, in order. */
public final class LogRecorder {
    private static volatile LogRecorder instance;

    private final LogFileManager fileManager = new LogFileManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static LogRecorder getInstance() {
        if (instance == null) {
            synchronized (LogRecorder.class) {
                if (instance == null) {
                    instance = new LogRecorder();
                }
            }
        }
        return instance;
    }

    public LogFileManager getFileManager() {
        return fileManager;
    }

    public void write(final LogRecord record) {
        executor.execute(() -> fileManager.log(record));
    }

    /** An event is written as a line of its time and code. */
    public void submit(LogEvent event) {
        write(new LogRecord(event.getEventTimeMs() + " " + event.getEventCode(), LogRecord.TYPE_LINE));
    }
}
