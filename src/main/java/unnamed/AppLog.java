package unnamed;

import android.util.Log;

import java.util.List;

public class AppLog {
	/**
	 * Only debug checks this flag; info, warn and error always log.
	 */
	public static boolean enabled = false;

	public static final Logger2 logger = new Logger2();

	public static void debug(String tag, String message) {
		if(enabled) {
			logger.log(Log.DEBUG, tag, message);
			// When mode is 0, each message is also forwarded to Logger6.
			if(LoggingSwitch.getMode() == 0) {
				Logger6.logThrowableTwo(tag, message, null);
			}
		}
	}

	public static void info(String tag, String message) {
		logger.log(Log.INFO, tag, message);
		if(LoggingSwitch.getMode() == 0) {
			Logger6.logThrowableThree(tag, message, null);
		}
	}

	/**
	 * printToConsole adds a formatted console copy. Forwarding to Logger6 still depends only on
	 * the mode.
	 */
	public static void infoOptional(String tag, String message, boolean printToConsole) {
		logger.log(Log.INFO, tag, message);
		if(printToConsole) {
			LogFormatter.print(tag, LogFormatter.formatMessage(tag, message));
		}
		if(LoggingSwitch.getMode() == 0) {
			Logger6.logThrowableThree(tag, message, null);
		}
	}

	public static void error(String tag, String message) {
		logger.log(Log.ERROR, tag, message);
		if(LoggingSwitch.getMode() == 0) {
			Logger6.logError(tag, message, null);
		}
	}

	public static void errorOptional(String tag, String message, boolean printToConsole) {
		logger.log(Log.ERROR, tag, message);
		if(printToConsole) {
			LogFormatter.print(tag, LogFormatter.formatMessage(tag, message));
		}
		if(LoggingSwitch.getMode() == 0) {
			Logger6.logError(tag, message, null);
		}
	}

	public static void warn(String tag, String message) {
		logger.log(Log.WARN, tag, message);
		if(LoggingSwitch.getMode() == 0) {
			Logger6.logThrowableFour(tag, message, null);
		}
	}

	/**
	 * Never forwards to Logger6, whatever the mode.
	 */
	public static void errorLines(String tag, List<String> lines, boolean printToConsole) {
		logger.log(Log.ERROR, tag, LogFormatter.joinLines(lines));
		if(printToConsole) {
			LogFormatter.print(tag, LogFormatter.formatLines(tag, lines));
		}
	}

}
