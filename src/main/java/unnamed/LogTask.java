/*
 * Runnable that formats one log entry and hands it to a LogSink held by the owner's preferences
 * store. When run, it first fills in the owner's mode character and version if they are unset. It
 * then builds a line from a fixed prefix, the level character, the mode, the version and the
 * formatted message, cuts it to 1024 characters and records it. When isClosed() returns false, it
 * instead writes a fixed message at Android's error priority under the owner's tag.
 */
package unnamed;

import android.util.Log;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class LogTask implements Runnable
{
    public final int level;
    public final Object extra1;
    public final Object extra2;
    public final Object extra3;
    public final String message;
    public final LogUtils owner;

    public LogTask(LogUtils owner, int level, String message, Object extra1, Object extra2, Object extra3)
    {
        this.owner = owner;
        this.level = level;
        this.message = message;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    @Override
    public final void run()
    {
        EnginePreferences store = this.owner.manager.getPreferences();
        if (store.isClosed()) {
            LogUtils utils;
            // A mode of 0 means unset; it becomes 'C' when the feature flags are enabled and 'c'
            // otherwise, and later runs keep that value.
            if (LogUtils.getModeChar(this.owner) == 0) {
                utils = this.owner;
                if (utils.manager.getFeatureFlags().isEnabled()) {
                    this.owner.manager.getAppSettings();
                    LogUtils.setModeChar(this.owner, 'C');
                } else {
                    this.owner.manager.getAppSettings();
                    LogUtils.setModeChar(this.owner, 'c');
                }
            }

            utils = this.owner;
            // A negative version means unset; the flags are loaded before the version is fixed at
            // 68000.
            if (LogUtils.getVersion(utils) < 0) {
                utils.manager.getFeatureFlags().load();
                LogUtils.setVersion(utils, 68000);
            }

            // level indexes a character of this string, so it must be below the string's length or
            // charAt throws.
            char levelChar = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}sz}").charAt(this.level);
            utils = this.owner;
            char modeChar = LogUtils.getModeChar(utils);
            long version = LogUtils.getVersion(utils);
            String formatted = LogUtils.formatMessage(true, this.message, this.extra1, this.extra2, this.extra3);
            StringBuilder prefix = (new StringBuilder(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txpt"))).append(levelChar).append(modeChar);
            StringBuilder builder = prefix.append(version).append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fr"));
            builder.append(formatted);
            String line = builder.toString();
            // For example, a 1500-character line keeps only its first 1024 characters.
            if (line.length() > 1024) {
                line = line.substring(0, 1024);
            }

            LogSink sink = store.sink;
            // With no sink, the line is dropped.
            if (sink != null) {
                sink.record(line, 1L);
            }
        } else {
            Log.println(6, this.owner.getTag(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}sz|"));
        }

    }
}
