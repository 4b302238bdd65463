/*
 * Holds the application context for the scan SDK as a lazily created singleton. init stores the
 * context once, then passes it to the cached config and to AppIdentity. setAppTag depends on init
 * having run first, because it needs the stored context to build a package-specific config value.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;

import com.telnenor.security.StringDecrypter;

public final class ScanSdkManager {

    public Context context;

    public static final String[] sdkTags = {
        StringDecrypter.decrypt("}{p|z"),
        StringDecrypter.decrypt("uxsx"),
        StringDecrypter.decrypt("u~zy"),
        StringDecrypter.decrypt("uxw{")
    };

    public ScanSdkManager() {

    }

    public static ScanSdkManager instance = null;
    public static final Object lock = new Object();

    public static ScanSdkManager getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new ScanSdkManager();
        }
    }

    /**
     * The check-and-set runs under the static lock so only the first caller stores a context. The
     * config and identity setup runs outside the lock, after the context is stored.
     */
    public void init(Context context) {
        synchronized (lock) {
            if (this.context != null) {
                Logger2.w(StringDecrypter.decrypt("}{p|y"), StringDecrypter.decrypt("u~q{"));
                return;
            }

            this.context = context;
        }

        CacheHolder.getInstance().getConfig().init(this.context);
        CacheHolder.getInstance().getConfig().setPackageName(context.getPackageName());
        AppIdentity.getInstance().setContext(context);
    }

    public void setAppTag(String tag) {
        Logger2.i(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~qt"));

        // Before init there is no package name, so the tag is dropped with a warning.
        if (context == null) {
            Logger2.w(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~qu"));
            return;
        }

        String pkg = context.getPackageName();
        // ParamFormatter.selectValue combines the tag and package name with two decrypted values
        // into the value saved in the config.
        String key = ParamFormatter.selectValue(StringDecrypter.decrypt("}ys|"), tag, StringDecrypter.decrypt
                ("u~v|"), pkg);
        CacheHolder.getInstance().getConfig().setValue(key);
    }

}
