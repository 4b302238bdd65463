/*
 * Collects two ScanOptions sets and an application context through chained setters, then build
 * starts the SDK services with them. The setters return this, and build should come last. build
 * copies both option sets into a new ReportSession, initialises ScanSdkManager and ReportManager2
 * with the context, registers the session with TrackerFactory and passes appId on. Without a
 * context, build only logs a warning and returns.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;

import com.telnenor.security.StringDecrypter;

public class ConfigBuilder {
    public ScanOptions defaultSettings;
    public ScanOptions secondarySettings;
    public Context context;
    public String appId;

    public ConfigBuilder(Context context) {
        if (context!=null) {
            // A null context stays null, which later makes build return early.
            this.context = context.getApplicationContext();
        }
        defaultSettings = new ScanOptions();
        secondarySettings = new ScanOptions();
    }

    public ConfigBuilder setValue(int type, String value) {
        Logger2.info(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("uxw}") + type);
        // Any value that DomainUtil.isTrustedUrl rejects is replaced by a fixed string before it
        // is stored.
        if (!DomainUtil.isTrustedUrl(value)) {
            value = StringDecrypter.decrypt("}x");
        }
        ScanOptions config;
        // Type 0 selects defaultSettings and 1 selects secondarySettings. Any other type is logged
        // as an error and changes nothing.
        switch (type) {
            case 0:
                config = defaultSettings;
                break;
            case 1:
                config = secondarySettings;
                break;
            default:
                Logger2.error(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("uxw~"));
                return this;
        }
        config.setRegion(value);
        return this;
    }

    @Deprecated
    public ConfigBuilder setLoggingEnabled(boolean enabled) {
        Logger2.info(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("uxwx"));
        defaultSettings.getConfig().setLoggingEnabled(enabled);
        secondarySettings.getConfig().setLoggingEnabled(enabled);
        return this;
    }

    public ConfigBuilder setCacheEnabled(boolean enabled) {
        Logger2.debug(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("}{v~y"));
        defaultSettings.setVerbose(enabled);
        secondarySettings.setVerbose(enabled);
        return this;
    }


    public void build() {
        if (context == null) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("uxwy"));
            return;
        }
        Logger2.info(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("uxwz"));
        ReportSession session = new ReportSession(StringDecrypter.decrypt("uxw{"));
        session.setSecondaryOptions(new ScanOptions(defaultSettings));
        session.setPrimaryOptions(new ScanOptions(secondarySettings));
        ScanSdkManager.getInstance().init(context);
        ReportManager2.getInstance().init(context);
        TrackerFactory.INSTANCE.register(session);
        // appId is a public field and may still be null here if it was never assigned.
        ScanSdkManager.getInstance().setAppTag(appId);

    }
}
