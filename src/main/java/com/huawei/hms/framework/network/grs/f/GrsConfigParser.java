package com.huawei.hms.framework.network.grs.f;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.config.CountryCodeResolver;
import com.huawei.hms.framework.network.grs.local.model.CountryGroup;
import com.huawei.hms.framework.network.grs.local.model.LocalConfig;
import com.huawei.hms.framework.network.grs.local.model.ServiceEntry;
import com.huawei.hms.framework.network.grs.local.model.ServiceGroup;
import com.huawei.hms.framework.network.grs.util.AssetReader;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is mainly used to parse and store GRS configuration information.<br>
 * The parsed configuration is kept in memory and queried through this class.<br>
 */
public abstract class GrsConfigParser {

    /**
     * Temporary list of regional configuration, merged into sharedCountryDomains by mergeCountryConfigs(GrsBaseInfo).
     */
    public List<CountryGroup> countryConfigs;

    /**
     * Regional domain map used for services without their own regional configuration.
     */
    public Map<String, String> sharedCountryDomains = new ConcurrentHashMap<>(16);

    /**
     * Local configuration cache.
     */
    public LocalConfig localConfig;

    /**
     * Status flag returned by isAssetsLoaded().
     */
    public boolean assetsLoaded = false;

    /**
     * Whether service and regional configuration is parsed, default false.
     */
    public boolean cacheEnabled = false;

    /**
     * Set after clearLocalConfig() has reloaded the local configuration.
     */
    public boolean refreshed = false;

    /**
     * Names of the services found in the parsed configuration.
     */
    public Set<String> seenServices = new HashSet<>(16);

    /**
     * Get the local configuration information
     *
     * @return The local configuration cache.
     */
    public LocalConfig getLocalConfig() {
        return localConfig;
    }

    /**
     * Parses the regional domain configuration entries.
     *
     * @param jsonArray Regional configuration entries.
     * @return The list of domain configuration information.
     */
    public List<CountryGroup> parseCountryGroups(JSONArray jsonArray) {

        // A null or empty array gives an empty list, never null, so parseCountryConfigs(String) can addAll the
        // result without a check.
        if (jsonArray == null || jsonArray.length() == 0) {
            return new ArrayList<CountryGroup>();
        }

        try {
            List<CountryGroup> countryConfigs = new ArrayList<CountryGroup>(16);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject configInfo = jsonArray.getJSONObject(i);
                CountryGroup cty = new CountryGroup();
                cty.setId(configInfo.getString(StringDecrypter.decrypt("~|{y")));
                cty.setLabel(configInfo.getString(StringDecrypter.decrypt("x\u007ft")));
                cty.setDescription(configInfo.getString(StringDecrypter.decrypt("\u007f~q}")));
                JSONArray coList = null;
                // When both region keys are present, the first one is used and the second is
                // ignored.
                if (configInfo.has(StringDecrypter.decrypt("}y{~y"))) {
                    coList = configInfo.getJSONArray(StringDecrypter.decrypt("}y{~y"));
                } else if (configInfo.has(StringDecrypter.decrypt("}y{~z"))) {
                    coList = configInfo.getJSONArray(StringDecrypter.decrypt("}y{~z"));
                } else {
                    Logger.w(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{~\u007f"));
                }

                Set<String> regionSet = new HashSet<String>(16);
                // An entry without a non-empty region list makes the whole method return an empty
                // list, dropping entries already parsed before it.
                if (coList == null || coList.length() == 0) {
                    return new ArrayList<CountryGroup>();
                }
                for (int j = 0; j < coList.length(); j++) {
                    // A non-string element throws ClassCastException, which the JSONException
                    // handler below does not catch.
                    regionSet.add((String) coList.get(j));
                }
                cty.setMembers(regionSet);

                countryConfigs.add(cty);
            }

            return countryConfigs;
        } catch (JSONException e) {
            Logger.w(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{\u007fz"),
                StringUtils.anonymizeMessage(e.getMessage()));
            return new ArrayList<CountryGroup>();
        }
    }

    /**
     * Update cached data.
     */
    public void clearLocalConfig() {

        // refreshed is set only when a cache exists; GrsConfigManager.java reads it through
        // isRefreshed() to decide whether a failed lookup is retried after rebuilding the parser.
        if (localConfig != null) {
            localConfig.clear();
            refreshed = true;
        }
    }

    /**
     * Parsing Configuration Information.
     *
     * @param content
     *            The JSON content read from assets locally.
     * @return 0 if every parse step succeeded, otherwise the first failing result.
     */
    private int parseConfig(String content) {
        int res;

        // Empty content fails before any of the abstract parse steps run.
        if (TextUtils.isEmpty(content)) {
            return -1;
        }

        // The steps run in a fixed order: parseFromFile only when cacheEnabled is set, then
        // parseFromCache, then parseFromNetwork; the first
        // non-zero result stops the rest.
        if (cacheEnabled) {
            res = parseFromFile(content);
            if (res != 0) {
                return res;
            }
        }

        res = parseFromCache(content);
        if (res != 0) {
            return res;
        }

        res = parseFromNetwork(content);
        return res;
    }

    /**
     * Parsing regional configuration information route configuration.
     *
     * @param content The JSON content read from assets locally.
     * @return 0 if parsed JSON content successfully, -1 otherwise.
     */
    private int parseRegionalConfig(String content) {
        int res = -1;

        if (TextUtils.isEmpty(content)) {
            return res;
        }

        // Regional entries are read only while none are pending.
        if ((cacheEnabled) && (countryConfigs == null || countryConfigs.isEmpty())) {
            res = parseCountryConfigs(content);
            // A regional parse failure also skips the service parse for this content.
            if (res != 0) {
                return res;
            }
        }

        res = parseNetworkJson(content);
        return res;
    }

    /**
     * Load server configuration information.
     *
     * @param ipJson
     *            Service configuration information.
     * @throws JSONException
     *             Parse JSON error at the compulsory place.
     */
    public void parseServices(JSONArray ipJson) throws JSONException {
        int i;
        // A null or empty array leaves the cache and g unchanged.
        if (ipJson == null || ipJson.length() == 0) {
            return;
        }
        for (i = 0; i < ipJson.length(); i++) {
            JSONObject sObj = ipJson.getJSONObject(i);
            ServiceEntry cfg = new ServiceEntry();
            String sName = sObj.getString(StringDecrypter.decrypt("x\u007ft"));
            cfg.setName(sName);
            // The first file that defines a service wins; a later definition with the same name is
            // skipped whole, not merged.
            if (seenServices.contains(sName)) {
                // The service has been parsed
                continue;
            } else {
                // The name is recorded even when cacheEnabled is false, so such a service counts as parsed
                // although nothing for it is cached.
                seenServices.add(sName);
            }
            if (cacheEnabled) {
                cfg.setPolicy(sObj.getString(StringDecrypter.decrypt("}y{\u007f\u007f")));

                JSONArray dInfo = sObj.getJSONArray(StringDecrypter.decrypt("}y{\u007f~"));
                for (int j = 0; j < dInfo.length(); j++) {
                    JSONObject cJson = (JSONObject) dInfo.get(j);
                    String cName;

                    ServiceGroup cInfo = new ServiceGroup();
                    // The first key is preferred; otherwise the second key is used; otherwise a
                    // fixed default literal is used, the same encrypted literal written as the
                    // default entry at 335 and 447.
                    if (cJson.has(StringDecrypter.decrypt("}y{\u007fx"))) {
                        cInfo.setId(cJson.getString(StringDecrypter.decrypt("}y{\u007fx")));
                    } else {
                        if (cJson.has(StringDecrypter.decrypt("}y{\u007fy"))) {
                            cName = cJson.getString(StringDecrypter.decrypt("}y{\u007fy"));
                        } else {
                            Logger.v(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{yy"), sName);
                            cName = StringDecrypter.decrypt("}y{\u007f|");
                        }
                        cInfo.setId(cName);
                    }
                    JSONObject urlInfo = cJson.getJSONObject(StringDecrypter.decrypt("}y{\u007fs"));
                    Map<String, String> urls = new ConcurrentHashMap<String, String>(16);
                    Iterator<String> urli = urlInfo.keys();
                    while (urli.hasNext()) {
                        String key = urli.next();
                        String value = urlInfo.getString(key);
                        // URL entries with an empty key or value are dropped.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            urls.put(key, urlInfo.getString(key));
                        }
                    }
                    cInfo.setParams(urls);
                    cfg.addServiceGroup(cInfo.getId(), cInfo);
                }

                // With neither key present, countryConfigs stays null, and lookups for this
                // service then fall back to the shared map sharedCountryDomains.
                List<CountryGroup> countryConfigs = null;
                if (sObj.has(StringDecrypter.decrypt("}y{~r"))) {
                    countryConfigs = parseCountryGroups(sObj.getJSONArray(StringDecrypter.decrypt("}y{~r")));
                } else if (sObj.has(StringDecrypter.decrypt("}y{~s"))) {
                    countryConfigs = parseCountryGroups(sObj.getJSONArray(StringDecrypter.decrypt("}y{~s")));
                } else {
                    Logger.i(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{\u007fr"));
                }
                cfg.setCountryGroups(countryConfigs);

                // Save to the cache.
                if (localConfig == null) {
                    localConfig = new LocalConfig();
                }
                localConfig.addServiceEntry(sName, cfg);
            }
        }
    }

    /**
     * Reads the list of regional domain configuration items into countryConfigs.
     *
     * @param content Json format string.
     * @return 0 if parsed JSON content successfully, -1 otherwise.
     */
    public int parseCountryConfigs(String content) {
        JSONArray coList = null;
        // countryConfigs is replaced before parsing, so after a failure it is an empty list rather than null,
        // and parseRegionalConfig(String) will still call this method again.
        countryConfigs = new ArrayList<CountryGroup>(16);
        try {
            JSONObject cInfoJson = new JSONObject(content);
            if (cInfoJson.has(StringDecrypter.decrypt("}y{~r"))) {
                coList = cInfoJson.getJSONArray(StringDecrypter.decrypt("}y{~r"));
            } else if (cInfoJson.has(StringDecrypter.decrypt("}y{~s"))) {
                coList = cInfoJson.getJSONArray(StringDecrypter.decrypt("}y{~s"));
            } else {
                Logger.e(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{\u007f{"));
            }

            // Neither key present counts as failure; a present key whose entries all fail returns
            // 0 with countryConfigs left empty.
            if (coList == null) {
                return -1;
            }

            countryConfigs.addAll(parseCountryGroups(coList));

            return 0;
        } catch (JSONException e) {
            Logger.w(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{\u007fz"),
                StringUtils.anonymizeMessage(e.getMessage()));

            return -1;
        }
    }

    /**
     * Parses the service array of the JSON content.
     *
     * @param content Json format string.
     * @return 0 if parsed JSON content successfully, -1 otherwise.
     */
    public int parseNetworkJson(String content) {
        try {
            // A missing service array fails here, but an error thrown partway through parseServices
            // leaves the services already parsed in the cache and in seenServices.
            parseServices(new JSONObject(content).getJSONArray(StringDecrypter.decrypt("}y{}|")));
            return 0;
        } catch (JSONException e) {
            Logger.w(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{yx"),
                StringUtils.anonymizeMessage(e.getMessage()));
            return -1;
        }
    }

    /**
     * Matching domain name information.
     *
     * @param countryConfigs 配置表.
     * @param basicInfo GrsBaseInfo.
     * @param inputCountry 国家或者地区.
     * @return Domain name information.
     */
    private Map<String, String> matchCountryDomains(List<CountryGroup> countryConfigs, GrsBaseInfo basicInfo,
        String inputCountry) {

        Map<String, String> domains = new ConcurrentHashMap<String, String>(16);

        // The default entry goes in first, so a country listed by any configuration overrides it.
        domains.put(StringDecrypter.decrypt("}y{xz"), StringDecrypter.decrypt("}y{\u007f|"));

        // Configurations are applied in list order, so when several list the same country the last
        // one decides its region.
        for (CountryGroup conf : countryConfigs) {

            // If the 'country/region' of the service is involved in configuration,
            // replace the domain.
            if (conf.getMembers().contains(basicInfo.getIssueCountry())) {
                domains.put(basicInfo.getIssueCountry(), conf.getId());
            }

            // If the 'country/region' of the service is involved in configuration,
            // replace the domain.
            if (conf.getMembers().contains(basicInfo.getRegCountry())) {
                domains.put(basicInfo.getRegCountry(), conf.getId());
            }

            // If the 'country/region' of the service is involved in configuration,
            // replace the domain.
            if (conf.getMembers().contains(basicInfo.getSerCountry())) {
                domains.put(basicInfo.getSerCountry(), conf.getId());
            }

            // If the current 'country / region' information is involved in configuration,
            // replace the domain.
            if (conf.getMembers().contains(inputCountry)) {
                Logger.v(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{xx"));
                domains.put(inputCountry, conf.getId());
            }
        }

        return domains;
    }

    /**
     * Obtain the regional service address according to the service information.<br>
     * Looks up the URLs of the service and returns the one stored under the given key.
     *
     * @param context Context.
     * @param cacheManager Cache used to resolve the country.
     * @param basicInfo GrsBaseInfo.
     * @param serviceName Service name.
     * @param action Key of the URL in the service's URLs.
     * @param threadControl thread control.
     * @return The URL, or null if the service's URLs are not found.
     */
    public String getServiceUrl(final Context context, GrsCacheManager cacheManager,
        GrsBaseInfo basicInfo, String serviceName, String action, boolean threadControl) {
        // A null result is logged here; a found map without the action key also returns null,
        // without logging.
        Map<String, String> urls = getServiceUrls(context, cacheManager, basicInfo, serviceName, threadControl);
        if (urls == null) {
            Logger.w(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{x~"), serviceName);
            return null;
        }

        return urls.get(action);
    }

    /**
     * Obtain a list of regional services based on service information.<br>
     * The country is resolved for the service, mapped to a region by the service's
     * regional configuration (or sharedCountryDomains if it has none), and the region's URLs are returned.
     *
     * @param context Context.
     * @param cacheManager Cache used to resolve the country.
     * @param basicInfo GrsBaseInfo.
     * @param serviceName Service name.
     * @param threadControl thread control.
     * @return The URLs of the service, or null if any step finds nothing.
     */
    public Map<String, String> getServiceUrls(final Context context, GrsCacheManager cacheManager,
        GrsBaseInfo basicInfo, String serviceName, boolean threadControl) {

        Map<String, String> locDomains;
        // Without a cache, that is before any service was parsed, every lookup returns null.
        if (localConfig == null) {
            Logger.w(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{x}"));
            return null;
        }

        // Query local cache information.
        ServiceEntry cfgCache = localConfig.getServiceEntry(serviceName);
        if (cfgCache == null) {
            Logger.w(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{x|"), serviceName);
            return null;
        }

        String country = CountryCodeResolver.getCountryCode(context, cacheManager, cfgCache.getPolicy(), basicInfo, threadControl);
        if (country == null) {
            Logger.w(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{xs"), cfgCache.getPolicy());
            return null;
        }

        // A service with no regional list of its own uses sharedCountryDomains, which holds country entries only
        // after mergeCountryConfigs(GrsBaseInfo) has merged pending entries.
        List<CountryGroup> countryConfs = cfgCache.getCountryGroups();
        if (countryConfs == null || countryConfs.size() == 0) {
            locDomains = sharedCountryDomains;
        } else {
            locDomains = matchCountryDomains(countryConfs, basicInfo, country);
        }

        ServiceGroup regInfo = cfgCache.getServiceGroup(locDomains.get(country));
        if (regInfo == null) {
            return null;
        }

        return regInfo.getParams();
    }

    /**
     * Put the regional configuration in sharedCountryDomains.
     *
     * @param basicInfo GrsBaseInfo.
     */
    public void mergeCountryConfigs(GrsBaseInfo basicInfo) {

        // The default entry is written on every call, even when nothing is pending.
        sharedCountryDomains.put(StringDecrypter.decrypt("}y{xz"), StringDecrypter.decrypt("}y{\u007f|"));

        // Pending entries are merged once and then dropped; a later call with another GrsBaseInfo
        // adds only the default entry, and countries merged earlier stay.
        if (countryConfigs != null && !countryConfigs.isEmpty()) {
            for (CountryGroup config : countryConfigs) {
                if (config.getMembers().contains(basicInfo.getIssueCountry())) {
                    sharedCountryDomains.put(basicInfo.getIssueCountry(), config.getId());
                }
                if (config.getMembers().contains(basicInfo.getRegCountry())) {
                    sharedCountryDomains.put(basicInfo.getRegCountry(), config.getId());
                }
                if (config.getMembers().contains(basicInfo.getSerCountry())) {
                    sharedCountryDomains.put(basicInfo.getSerCountry(), config.getId());
                }
            }

            // Clear the temporary list.
            countryConfigs = null;
        }
    }

    /**
     * Names of the services found in the parsed configuration.
     *
     * @return Return the service names.
     */
    public Set<String> getServiceNames() {
        return seenServices;
    }

    /**
     * Loads the brand-prefixed asset configuration file.
     *
     * @param filePre File name appended to the brand prefix.
     * @param context The context information.
     * @return 0 if loaded successfully, -1 otherwise.
     */
    public int checkAssetFile(String filePre, Context context) {

        boolean isAllFailed = true;

        // Only this one file is tried, so the result is simply that file's load status.
        if (loadAssetFile(GrsApp.getInstance().getBrand(StringDecrypter.decrypt("~xz")) + filePre, context) == 0) {
            isAllFailed = false;
        }

        if (isAllFailed) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Loads the regional configuration from each listed asset file whose name matches the pattern.
     *
     * @param context 上下文变量.
     * @param list List<String>.
     */
    public void loadRegionalAssets(Context context, List<String> list) {

        if (list != null && list.size() > 0) {
            for (String item : list) {
                // Only names matching the pattern are loaded; a file that cannot be read yields
                // empty content, which parseRegionalConfig(String) reports as failure.
                if (Pattern.matches(StringDecrypter.decrypt("}y{xr"), item)) {
                    String countryJsonFileContent = AssetReader.readAssetText(
                        GrsApp.getInstance().getBrand(StringDecrypter.decrypt("~xz")) + item, context);
                    int routeFlag = parseRegionalConfig(countryJsonFileContent);
                    if (routeFlag == 0) {
                        Logger.i(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{y{"), item);
                    } else {
                        Logger.i(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{yz"), item);
                    }
                }
            }
        }
    }

    /**
     * Get the status flag d.
     *
     * @return Status quo.
     */
    public boolean isAssetsLoaded() {
        return assetsLoaded;
    }

    /**
     * Get the refresh status.
     *
     * @return Status quo.
     */
    public boolean isRefreshed() {
        return refreshed;
    }

    /**
     * Load the specified profile from assets.
     *
     * @param fileName filename
     * @return 0 if load successfully, -1 otherwise.
     */
    private int loadAssetFile(final String fileName, Context context) {
        String content = AssetReader.readAssetText(fileName, context);
        int res = parseConfig(content);

        if (res == 0) {
            Logger.i(StringDecrypter.decrypt("}y{xy"), StringDecrypter.decrypt("}y{x\u007f"), fileName);
        } else {
            // Any non-zero code from parseConfig(String) is reported as -1.
            res = -1;
        }
        return res;
    }

    /**
     * Parses the given content; run first when e_3 is set.
     *
     * @param content string
     * @return 0 if parsed successfully, another value otherwise.
     */
    public abstract int parseFromFile(String content);

    /**
     * Parses the given content.
     *
     * @param content string
     * @return 0 if parsed successfully, another value otherwise.
     */
    public abstract int parseFromCache(String content);

    /**
     * Parses the given content; run last.
     *
     * @param content string
     * @return 0 if parsed successfully, another value otherwise.
     */
    public abstract int parseFromNetwork(String content);


}
