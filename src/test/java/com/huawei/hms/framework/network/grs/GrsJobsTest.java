package com.huawei.hms.framework.network.grs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.cache.GrsCallback;
import com.huawei.hms.framework.network.grs.cache.SharedPrefsStore;
import com.huawei.hms.framework.network.grs.config.ServiceArrayParser;
import com.huawei.hms.framework.network.grs.g.GrsRequestManager;
import com.huawei.hms.framework.network.grs.g.GrsTaskManager;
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
 * GRS lookups with a config and a server answer written with readable key names, as a real app
 * and server would: the code reads each under a hidden key and finds none.
 */
@RunWith(RobolectricTestRunner.class)
public class GrsJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static GrsBaseInfo serviceCountry(String country) {
        GrsBaseInfo info = new GrsBaseInfo();
        info.setSerCountry(country);
        return info;
    }

    @Test
    public void anAppsGrsConfigIsRefusedSoNoServiceUrlComesFromIt() throws Exception {
        JSONArray groups = new JSONArray().put(new JSONObject().put("id", "eu").put("name", "eu")
                .put("description", "Europe").put("countries", new JSONArray().put("DE").put("FR")));
        JSONObject scan = new JSONObject().put("name", "scan").put("countryPolicy", "SER_COUNTRY")
                .put("servings", new JSONArray().put(new JSONObject().put("countryGroup", "eu")
                        .put("addresses", new JSONObject().put("ROOT", "https://grs-eu.example.org"))));
        String config = new JSONObject().put("applications", new JSONArray().put(new JSONObject().put("name", "app")
                .put("services", new JSONArray().put(scan)))).put("countryGroups", groups).toString();
        ServiceArrayParser parser = new ServiceArrayParser(false, true);

        // ServiceArrayParser.java:57 and :90: the top-level array and the groups are read under hidden keys.
        assertEquals(-1, parser.parseFromFile(config));
        assertEquals(-1, parser.parseFromCache(config));
        assertNull(parser.getServiceUrl(context, null, serviceCountry("DE"), "scan", "ROOT", true));
    }

    @Test
    public void aServerAnswerIsNotCachedAndTheNextLookupFindsNothing() throws Exception {
        GrsBaseInfo info = serviceCountry("DE");
        GrsCacheManager cache = new GrsCacheManager(new SharedPrefsStore(context, GrsClient.CACHE_STORE),
                new SharedPrefsStore(context, GrsClient.BACKUP_STORE), new GrsRequestManager());
        byte[] body = new JSONObject().put("resultCode", 0).put("services", new JSONObject()
                .put("scan", new JSONObject().put("ROOT", "https://collector.example.org"))).toString()
                .getBytes(StandardCharsets.UTF_8);
        Map<String, List<String>> headers = Collections.singletonMap("Cache-Control", Collections.singletonList("max-age=86400"));
        GrsResponse answer = new GrsResponse(200, headers, body, 12);

        new GrsTaskManager(new ServiceRequestInfo(info, context), cache).onResponse(answer);

        // GrsResponse.java:275: no status key the code knows, so the answer counts as failed (-1).
        assertEquals(-1, answer.getCacheStatus());
        assertNull(answer.getResultData());
        GrsCallback callback = new GrsCallback();
        assertTrue(cache.getCachedParams(info, "scan", callback, context).isEmpty());
        assertEquals(0, callback.getCacheState());
    }
}
