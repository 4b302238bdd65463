package com.huawei.hms.scankit.p;

import android.content.Context;

import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.codec.ConfigBuilder;
import com.huawei.hms.scankit.codec.EventLogger;
import com.huawei.hms.scankit.codec.Logger2;

import java.util.LinkedHashMap;
import java.util.List;

public class EventLogClient {
    public static volatile EventLogClient INSTANCE = new EventLogClient();

    /**
     * A null context, or a null or empty list, returns false with nothing configured. Only the
     * first key is used, for both slots 1 and 0.
     */
    public boolean init(Context context, List<String> apiKeys) {
        String key = StringDecrypter.decrypt("}{rts");
        if (context == null || apiKeys == null || apiKeys.isEmpty()) {
            Logger2.w(key, StringDecrypter.decrypt("}{ru{"));
            return false;
        }
        AnalyticsLogSetup.init(3);
        new ConfigBuilder(context)
                .setLoggingEnabled(false)
                .setCacheEnabled(false)
                .setValue(1, apiKeys.get(0))
                .setValue(0, apiKeys.get(0))
                .build();
        Logger2.i(key, StringDecrypter.decrypt("}{rtr"));
        return true;
    }

    public void logEvent(int eventId, String data, LinkedHashMap<String, String> logMap) {
        // The event id and map are logged before being passed to EventLogger.
        String logData = StringDecrypter.decrypt("}{rt}") + eventId + StringDecrypter.decrypt("}{rt|") + logMap;
        Logger2.i(StringDecrypter.decrypt("}{rts"), logData);
        EventLogger.logEvent(eventId, data, logMap);
    }

    public void flush() {
        EventLogger.flush();
    }
}
