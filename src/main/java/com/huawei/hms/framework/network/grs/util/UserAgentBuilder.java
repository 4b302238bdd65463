package com.huawei.hms.framework.network.grs.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.telnenor.security.StringDecrypter;

import java.util.Locale;

/**
 * Builds user agent strings from app and device information.
 */
public class UserAgentBuilder {
    /**
     * Returns the tag placed in user agent strings
     *
     * @return The tag
     */
    public static String getAgentTag() {
        return StringDecrypter.decrypt("}yzt{");
    }

    /**
     * Returns the application version
     *
     * @param context Android application context.
     * @return The application version
     */
    public static String getAppVersion(Context context) {
        String appVersionName = StringDecrypter.decrypt("}x");
        if (context == null) {
            return appVersionName;
        }

        // The holder's application context, when set, wins over the argument, so the package
        // lookup does not depend on which context the caller passed.
        Context appContext = (ContextHolder.getAppContext() != null) ?
                ContextHolder.getAppContext() : context;
        PackageManager manager = appContext.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(appContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // versionName is null when the manifest declares none, and that null is returned.
            appVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup the initial default is returned.
            Logger.w(StringDecrypter.decrypt("}yztz"), appVersionName, e);
        }
        return appVersionName;
    }

    /**
     * Returns the user-agent string
     *
     * @param context    Android application context
     * @param serviceTag service tag
     * @param suffix     User-Agent suffix
     * @return User-Agent string
     */
    public static String buildUserAgent(Context context, String serviceTag, String suffix) {
        StringBuilder userAgentBuilder = new StringBuilder();

        // The built string is used as a format pattern, so serviceTag must not contain '%'. Here
        // the pattern receives only the agent tag.
        if (context == null) {
            userAgentBuilder.append(serviceTag
                    + StringDecrypter.decrypt("}yzty"));
            return String.format(Locale.ROOT, userAgentBuilder.toString(),
                    getAgentTag());
        } else {
            Context appContext = (ContextHolder.getAppContext() != null) ?
                    ContextHolder.getAppContext() : context;
            String appPackageName = appContext.getPackageName();
            String appVersionName = getAppVersion(context);
            String osVersion = Build.VERSION.RELEASE;
            String osModel = Build.MODEL;
            String agentTag = getAgentTag();
            // A null or empty suffix is replaced by a default before formatting.
            if (TextUtils.isEmpty(suffix)) {
                suffix = StringDecrypter.decrypt("}yzt~");
            }
            userAgentBuilder.append(StringDecrypter.decrypt("}yztx")
                    + serviceTag + StringDecrypter.decrypt("}yzt\u007f"));
            // The pattern's specifiers must follow this argument order: package, version, OS
            // release, model, agent tag, suffix. The same '%' rule for serviceTag applies.
            return String.format(Locale.ROOT, userAgentBuilder.toString(),
                    appPackageName, appVersionName, osVersion, osModel, agentTag, suffix);
        }
    }

    /**
     * Returns the user-agent string
     *
     * @param context    Android application context
     * @param serviceTag service tag
     * @param suffix     User-Agent suffix
     * @return User-Agent string
     */
    public static String buildUserAgentFromSuffix(Context context, String serviceTag, String suffix) {
        return buildUserAgent(context, serviceTag, suffix);
    }
}
