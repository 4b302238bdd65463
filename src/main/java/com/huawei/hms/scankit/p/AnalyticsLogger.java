package com.huawei.hms.scankit.p;

import com.fenrevan.mename.RemoteLogger;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;
import com.huawei.hms.scankit.codec.AppContext;
import com.huawei.hms.scankit.codec.TextBuilder;

/**
 * 日志
 */
public class AnalyticsLogger {

    /**
     * Minimum level for isLoggable(int); it only applies once init(int) has run.
     */
    public int minLevel = 4;

    /**
     * False until init(int) runs, so isLoggable(int) returns false for every level before that.
     */
    public boolean enabled = false;

    public static String a() {
        return TextBuilder.of(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007f\u007f")).append(AppContext.getSdkVersion()).toString();
    }

    /**
     * Writes a header line before storing the level and enabling, so the header is logged even
     * before output is enabled.
     */
    public void init(int logLevel) {
        String prefix = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007f~");
        String suffix = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007f}");
        String message = "\n" + prefix + a() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x") + suffix;
        RemoteLogger.write(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007f|"), message);
        this.minLevel = logLevel;
        this.enabled = true;
    }

    public void log(int level, String tag, String msg) {
        // The caller's tag is folded into the message, and the write goes under a fixed tag.
        String arg1 = tag + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007fuy") + msg;
        write(level, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{s\u007f|"), arg1);
    }

    public void write(int level, String tag, String msg) {
        switch (level) {
            case 3:
            case 5:
            case 6:
                RemoteLogger.write(tag, msg);
                break;
            default:
                RemoteLogger.write(tag, msg);
                break;
        }
    }

    public boolean isLoggable(int requestLevel) {
        return enabled && requestLevel >= minLevel;
    }
}
