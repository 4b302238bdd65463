package com.huawei.hms.framework.network.grs.f;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.AssetsUtil;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.config.ServiceArrayParser;
import com.huawei.hms.framework.network.grs.config.ServiceConfigParser;
import com.huawei.hms.framework.network.grs.local.model.LocalConfig;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is responsible for creating and managing configuration parsers.
 */
public class GrsConfigManager {

    /**
     * The lock is static, so lookups and reloads of all instances, across apps and GrsBaseInfo
     * values, run one at a time.
     */
    private static final Object LOCK = new Object();

    /**
     * Instances are keyed by package name plus uniqueCode; a newer instance with the same key
     * replaces the older one.
     */
    private static final Map<String, GrsConfigManager> INSTANCES = new ConcurrentHashMap<String, GrsConfigManager>(16);

    /**
     * Configuration parser.
     */
    private GrsConfigParser parser;

    public GrsConfigManager(Context context, GrsBaseInfo grsBaseInfo, boolean threadControl) {
        loadConfigParser(context, threadControl);
        // The instance is registered even when loading found no configuration.
        INSTANCES.put(context.getPackageName() + grsBaseInfo.uniqueCode(), this);
    }

    /**
     * Gets the instance corresponding to the app.
     *
     * @param applicationName String
     * @param grsBaseInfo GrsBaseInfo
     * @return Instance.
     */
    public static GrsConfigManager getInstance(String applicationName,
        GrsBaseInfo grsBaseInfo) {
        return INSTANCES.get(applicationName + grsBaseInfo.uniqueCode());
    }

    /**
     * Reloads the cached configuration of the app's instance, if there is one.
     *
     * @param context Application context.
     * @param grsBaseInfo GrsBaseInfo
     */
    public static void reloadConfig(Context context,
        GrsBaseInfo grsBaseInfo) {

        // The key is built the same way as in the constructor, from the package name.
        GrsConfigManager ins = getInstance(context.getPackageName(), grsBaseInfo);
        if (ins != null) {
            Logger.i(StringDecrypter.decrypt("}y{z|"), StringDecrypter.decrypt("}y{zs"));

            // Reloading under the shared lock keeps a lookup from seeing the cache halfway through
            // a reload.
            synchronized (LOCK) {
                ins.parser.clearLocalConfig();
            }
        }
    }

    /**
     * Obtain the locally cached configuration information.
     *
     * @return Local cached configuration information.
     */
    public LocalConfig getLocalConfig() {
        return parser.getLocalConfig();
    }

    /**
     * Get service address.
     *
     * @param context          context
     * @param cacheManager     Cache used to resolve the country.
     * @param grsBaseInfo      GrsBaseInfo
     * @param serviceName      Service name to get service address.
     * @param action           Key of the URL in the service's URLs.
     * @param threadControl    thread control.
     * @return Service address.
     */
    public String getServiceUrl(final Context context, GrsCacheManager cacheManager,
        GrsBaseInfo grsBaseInfo, String serviceName, String action, boolean threadControl) {

        synchronized (LOCK) {
            String url = parser.getServiceUrl(context, cacheManager, grsBaseInfo, serviceName, action,
                threadControl);

            // The retry happens only when the parser reports a reload; building a new parser
            // clears that flag, so each reload leads to at most one retry.
            if (TextUtils.isEmpty(url) && parser.isRefreshed()) {
                loadConfigParser(context, true);
                // The rebuilt parser has an empty sharedCountryDomains, so the regional entries must be merged
                // again before the second lookup.
                updateCountryDomains(grsBaseInfo);
                INSTANCES.put(context.getPackageName() + grsBaseInfo.uniqueCode(), this);
                url = parser.getServiceUrl(context, cacheManager, grsBaseInfo, serviceName, action,
                    threadControl);
            }
            return url;
        }
    }

    /**
     * Get service URLs.
     *
     * @param context          Context
     * @param cacheManager     Cache used to resolve the country.
     * @param grsBaseInfo      GrsBaseInfo
     * @param serviceName      Service name to get service address.
     * @param threadControl    thread control.
     * @return Service URLs.
     */
    public Map<String, String> getServiceUrls(final Context context, GrsCacheManager cacheManager,
        GrsBaseInfo grsBaseInfo, String serviceName, boolean threadControl) {

        synchronized (LOCK) {
            Map<String, String> urls = parser.getServiceUrls(context, cacheManager, grsBaseInfo, serviceName,
                threadControl);

            if ((urls == null || urls.isEmpty()) && parser.isRefreshed()) {
                loadConfigParser(context, true);
                updateCountryDomains(grsBaseInfo);
                INSTANCES.put(context.getPackageName() + grsBaseInfo.uniqueCode(), this);
                urls = parser.getServiceUrls(context, cacheManager, grsBaseInfo, serviceName, threadControl);
            }

            return urls;
        }
    }

    /**
     * Chooses the configuration parser from the asset file list and the app config name,
     * then loads the matching asset files.
     *
     * @param context Global Context.
     * @param threadControl thread control.
     */
    public void loadConfigParser(final Context context, final boolean threadControl) {

        String[] nameList = AssetsUtil.list(context,
            GrsApp.getInstance().getBrand(StringDecrypter.decrypt("}x")));
        List<String> fileNames;
        // A null listing is treated as no files, so the name checks below all fail.
        if (nameList == null) {
            fileNames = new ArrayList<String>();
        } else {
            fileNames = Arrays.asList(nameList);
        }

        // Set policy-parser.
        String grsConfigName = GrsApp.getInstance().getAppConfigName();
        String appConfigNameLog = StringDecrypter.decrypt("}y{zr") + grsConfigName;
        Logger.i(StringDecrypter.decrypt("}y{z|"), appConfigNameLog);

        // The parser choices are applied in order and the last one that applies wins.
        parser = new ServiceArrayParser(false, threadControl);
        if (fileNames.contains(StringDecrypter.decrypt("}y{zx")) || !TextUtils.isEmpty(grsConfigName)) {
            parser = new ServiceArrayParser(context, grsConfigName, threadControl);
        }

        // The ServiceConfigParser replaces the earlier choice only when that parser's isAssetsLoaded() is false and the
        // listed file is present.
        if (!parser.isAssetsLoaded() && fileNames.contains(StringDecrypter.decrypt("}y{~{"))) {
            parser = new ServiceConfigParser(context, threadControl);
        }

        // Regional files are loaded into whichever parser was finally chosen.
        parser.loadRegionalAssets(context, fileNames);
    }

    /**
     * Update Domain Name.
     *
     * @param grsBaseInfo GrsBaseInfo.
     */
    public void updateCountryDomains(final GrsBaseInfo grsBaseInfo) {
        parser.mergeCountryConfigs(grsBaseInfo);
    }

    public Set<String> getServiceNames() {
        return parser.getServiceNames();
    }
}
