/*
 * Sends log records to the LogRecorder singleton. The four throwable methods and logIf do nothing
 * unless LogFileManager.isEnabled() is true, and otherwise build a LogRecord and call write.
 * logEvent skips that check: it submits a non-null event and logs a message through AppLog for
 * null.
 */
package unnamed;

import com.fenrevan.mename.AppLog;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class LogHelper {
    public static void recordThrowable(String tag, String content, Throwable throwable) {
        if (LogFileManager.isEnabled()) {
            // Read when the method runs, so they identify the thread that called it.
            int pid = android.os.Process.myPid();
            int tid = android.os.Process.myTid();
            LogRecorder recorder = LogRecorder.getInstance();
            // The four throwable methods differ only in the first LogRecord argument. The tag gets
            // the caller's pid and tid added by formatMessage.
            LogRecord logRecord = new LogRecord(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|z\u007f"), formatMessage(tag, pid, tid), content, throwable);
            recorder.write(logRecord);
        }
    }


    public static void reportThrowable(String tag, String content, Throwable throwable) {
        if (LogFileManager.isEnabled()) {
            int pid = android.os.Process.myPid();
            int tid = android.os.Process.myTid();
            LogRecorder recorder = LogRecorder.getInstance();
            LogRecord logRecord = new LogRecord(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|zx"), formatMessage(tag, pid, tid), content, throwable);
            recorder.write(logRecord);
        }
    }


    public static void traceThrowable(String tag, String content, Throwable throwable) {
        if (LogFileManager.isEnabled()) {
            int pid = android.os.Process.myPid();
            int tid = android.os.Process.myTid();
            LogRecorder recorder = LogRecorder.getInstance();
            LogRecord logRecord = new LogRecord(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|zy"), formatMessage(tag, pid, tid), content, throwable);
            recorder.write(logRecord);
        }
    }


    public static void noteThrowable(String tag, String content, Throwable throwable) {
        if (LogFileManager.isEnabled()) {
            int pid = android.os.Process.myPid();
            int tid = android.os.Process.myTid();
            LogRecorder recorder = LogRecorder.getInstance();
            LogRecord logRecord = new LogRecord(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|zt"), formatMessage(tag, pid, tid), content, throwable);
            recorder.write(logRecord);
        }
    }

    public static void logEvent(LogEvent event) {
        if (event != null) {
            LogRecorder recorder = LogRecorder.getInstance();
            // Events go through submit rather than write, with no enabled check.
            recorder.submit(event);
        } else {
            AppLog.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|zz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|z{"));
        }
    }

    
    public static void logIf(String message, boolean condition) {
        if (LogFileManager.isEnabled()) {
            // Both the enabled check and the condition must hold. The message goes in as the first
            // LogRecord argument, with a constant second one instead of a tag, content and
            // throwable.
            if (condition) {
                LogRecorder recordWriter = LogRecorder.getInstance();
                LogRecord logRecord = new LogRecord(message, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|r"));
                recordWriter.write(logRecord);
            }
        }
    }


    public static String formatMessage(String message, int pid, int tid) {
        // Joins a constant piece, the pid, a constant piece, the tid, a constant piece and the
        // message in that order; pid 100 and tid 200 appear as 100 then 200 ahead of the message.
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fw|") + pid + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxw") + tid + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~") + message;
    }
}
