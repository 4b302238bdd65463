/*
 * Static logging front end where every level method writes to the shared LocationLogWriter. When
 * LoggingSwitch.getMode() returns 0, each method except errorLines also forwards tag and message
 * to a level-specific LogHelper method with a null throwable. Only debug is gated by the enabled
 * flag, which starts false. The Optional variants add a console copy built by LogFormatter, and
 * errorLines joins its lines for the writer and formats them separately for the console.
 */
package unnamed;

import android.util.Log;

import java.util.List;

public class AppLog {
	/**
	 * Checked by debug alone; info, warn and the error methods log regardless of it.
	 */
	public static boolean enabled = false;

	public static final LocationLogWriter logger = new LocationLogWriter();

	public static void debug(String tag, String message) {
		if(enabled) {
			logger.log(Log.DEBUG, tag, message);
			// When mode is 0, each message is also forwarded to LogHelper.
			if(LoggingSwitch.getMode() == 0) {
				LogHelper.recordThrowable(tag, message, null);
			}
		}
	}

	public static void info(String tag, String message) {
		logger.log(Log.INFO, tag, message);
		if(LoggingSwitch.getMode() == 0) {
			LogHelper.reportThrowable(tag, message, null);
		}
	}

	/**
	 * printToConsole adds a formatted console copy. Forwarding to LogHelper still depends only on
	 * the mode.
	 */
	public static void infoOptional(String tag, String message, boolean printToConsole) {
		logger.log(Log.INFO, tag, message);
		if(printToConsole) {
			LogFormatter.print(tag, LogFormatter.formatMessage(tag, message));
		}
		if(LoggingSwitch.getMode() == 0) {
			LogHelper.reportThrowable(tag, message, null);
		}
	}

	/**
	 * Unlike info and warn, error and errorOptional forward through noteThrowable.
	 */
	public static void error(String tag, String message) {
		logger.log(Log.ERROR, tag, message);
		if(LoggingSwitch.getMode() == 0) {
			LogHelper.noteThrowable(tag, message, null);
		}
	}

	public static void errorOptional(String tag, String message, boolean printToConsole) {
		logger.log(Log.ERROR, tag, message);
		if(printToConsole) {
			LogFormatter.print(tag, LogFormatter.formatMessage(tag, message));
		}
		if(LoggingSwitch.getMode() == 0) {
			LogHelper.noteThrowable(tag, message, null);
		}
	}

	public static void warn(String tag, String message) {
		logger.log(Log.WARN, tag, message);
		if(LoggingSwitch.getMode() == 0) {
			LogHelper.traceThrowable(tag, message, null);
		}
	}

	/**
	 * Never forwards to LogHelper, whatever the mode.
	 */
	public static void errorLines(String tag, List<String> lines, boolean printToConsole) {
		logger.log(Log.ERROR, tag, LogFormatter.joinLines(lines));
		if(printToConsole) {
			LogFormatter.print(tag, LogFormatter.formatLines(tag, lines));
		}
	}

}
