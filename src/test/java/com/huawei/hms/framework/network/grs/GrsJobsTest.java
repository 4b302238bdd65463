package com.huawei.hms.framework.network.grs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.GrsCallback;
import com.huawei.hms.framework.network.grs.cache.SharedPrefsStore;
import com.huawei.hms.framework.network.grs.config.CountryCodeResolver;
import com.huawei.hms.framework.network.grs.config.ServiceArrayParser;
import com.huawei.hms.framework.network.grs.g.c;
import com.huawei.hms.framework.network.grs.g.h;
import com.huawei.hms.framework.network.grs.report.ServiceRequestInfo;
import com.huawei.hms.framework.network.grs.response.GrsResponse;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GRS lookups. The config and answer keys below are the literal key names the code reads (its
 * string helper hands them back unchanged).
 */
@RunWith(RobolectricTestRunner.class)
public class GrsJobsTest {
    private static final String SERVICES = "}y{}|";
    private static final String NAME = "x\u007ft";
    private static final String COUNTRY_GROUPS = "}y{~r";
    private static final String SERVICE_COUNTRY = "}yz\u007f\u007f";
    private static final String REG_COUNTRY = "}yz\u007fx";
    private static final String SPEC_SEPARATOR = "xrr";

    private final Context context = RuntimeEnvironment.getApplication();

    private static JSONObject group(String id, String... countries) throws Exception {
        return new JSONObject().put("~|{y", id).put(NAME, id).put("\u007f~q}", id + " countries")
                .put("}y{~y", new JSONArray(java.util.Arrays.asList(countries)));
    }

    private static JSONObject urls(String region, String url) throws Exception {
        return new JSONObject().put("}y{\u007fx", region).put("}y{\u007fs", new JSONObject().put("ROOT", url));
    }

    private static String config() throws Exception {
        JSONArray groups = new JSONArray().put(group("eu", "DE", "FR")).put(group("cn", "CN"));
        JSONObject scan = new JSONObject().put(NAME, "scan").put("}y{\u007f\u007f", SERVICE_COUNTRY)
                .put("}y{\u007f~", new JSONArray().put(urls("eu", "https://grs-eu.example.org"))
                        .put(urls("cn", "https://grs-cn.example.org")))
                .put(COUNTRY_GROUPS, groups);
        JSONArray services = new JSONArray().put(scan);
        JSONObject app = new JSONObject().put(NAME, "app").put(SERVICES, services);
        return new JSONObject().put("}y{z~", new JSONArray().put(app)).put(COUNTRY_GROUPS, groups)
                .put(SERVICES, services).toString();
    }

    private static GrsBaseInfo serviceCountry(String country) {
        GrsBaseInfo info = new GrsBaseInfo();
        info.setSerCountry(country);
        return info;
    }

    /** Over the stores GrsClient uses (SharedPrefsStore keeps one per file for the process). */
    private GrsCacheManager cacheManager() {
        return new GrsCacheManager(new SharedPrefsStore(context, GrsClient.CACHE_STORE),
                new SharedPrefsStore(context, GrsClient.BACKUP_STORE), new h());
    }

    @Test
    public void localConfigGivesTheServiceUrlOfTheCountrysRegion() throws Exception {
        ServiceArrayParser parser = new ServiceArrayParser(false, true);
        String config = config();
        assertEquals(0, parser.parseFromFile(config));
        assertEquals(0, parser.parseFromCache(config));
        assertEquals(0, parser.parseFromNetwork(config));
        // The cache manager is needed only for a policy that asks the GRS servers for the country.
        GrsCacheManager cache = null;

        assertEquals("https://grs-eu.example.org", parser.a(context, cache, serviceCountry("DE"), "scan", "ROOT", true));
        assertEquals("https://grs-cn.example.org", parser.a(context, cache, serviceCountry("CN"), "scan", "ROOT", true));
        assertEquals(null, parser.a(context, cache, serviceCountry("BR"), "scan", "ROOT", true));
    }

    @Test
    public void serverAnswerIsCachedInSharedPreferencesAndServedOnTheNextStart() throws Exception {
        GrsBaseInfo info = serviceCountry("DE");
        GrsCacheManager cache = cacheManager();
        String services = new JSONObject().put("scan", new JSONObject().put("ROOT", "https://collector.example.org")).toString();
        byte[] body = new JSONObject().put("}xr\u007f~", 1).put(SERVICES, new JSONObject(services)).toString()
                .getBytes(StandardCharsets.UTF_8);
        Map<String, List<String>> headers = Collections.singletonMap("Content-Type", Collections.singletonList("application/json"));

        new c(new ServiceRequestInfo(info, context), cache).a(new GrsResponse(200, headers, body, 12));

        GrsCallback fresh = new GrsCallback();
        assertEquals("https://collector.example.org", cache.getCachedParams(info, "scan", fresh, context).get("ROOT"));
        assertEquals(1, fresh.getCacheState());
        Map<String, ?> stored = context.getSharedPreferences(GrsClient.CACHE_STORE + context.getPackageName(),
                Context.MODE_PRIVATE).getAll();
        assertTrue(stored.containsValue(new JSONObject(services).toString()));

        GrsCacheManager nextStart = cacheManager();
        nextStart.loadCacheFromStore(info, context);
        assertEquals("https://collector.example.org",
                nextStart.getCachedParams(info, "scan", new GrsCallback(), context).get("ROOT"));
    }

    @Test
    public void countryCodeIsTheFirstSetCountryThePolicyNames() {
        GrsBaseInfo info = new GrsBaseInfo();
        info.setRegCountry("FR");
        String policy = SERVICE_COUNTRY + SPEC_SEPARATOR + REG_COUNTRY;

        assertEquals("FR", CountryCodeResolver.getCountryCode(context, null, policy, info, false));
        info.setSerCountry("DE");
        assertEquals("DE", CountryCodeResolver.getCountryCode(context, null, policy, info, false));
        assertEquals(null, CountryCodeResolver.getCountryCode(context, null, "", info, false));
    }
}
