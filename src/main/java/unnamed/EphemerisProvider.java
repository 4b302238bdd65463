/*
 * Gets satellite navigation data for GPS, BeiDou, Galileo and GLONASS from a network service,
 * keeps only records whose reference time is close to now, saves the result encrypted in a private
 * file and turns it into an Ephemeris object. loadEphemeris is the entry point: it reads and
 * decrypts the saved file while the current GPS time has not passed the stored expiry, and
 * otherwise calls fetchEphemeris. The static fields fetching, lastFetchTime and cachedTime are
 * shared by every instance. They let only one fetch run at a time, block new requests for 60 s
 * after a rejected attempt, and hold the expiry of the saved data. buildEphemeris parses the
 * response section by section through parser and returns null if any section fails to parse.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.huawei.location.lite.common.http.request.BaseRequest;
import com.huawei.location.lite.common.http.request.HeadBuilder;
import com.huawei.location.vdr.data.ephemeris.net.EphemerisResponse;
import com.huawei.riemann.gnsslocation.core.bean.eph.BdsEphemeris;
import com.huawei.riemann.gnsslocation.core.bean.eph.BdsIon;
import com.huawei.riemann.gnsslocation.core.bean.eph.BdsNav;
import com.huawei.riemann.gnsslocation.core.bean.eph.BdsTim;
import com.huawei.riemann.gnsslocation.core.bean.eph.Ephemeris;
import com.huawei.riemann.gnsslocation.core.bean.eph.GalileoEphemeris;
import com.huawei.riemann.gnsslocation.core.bean.eph.GalileoNav;
import com.huawei.riemann.gnsslocation.core.bean.eph.GalileoTim;
import com.huawei.riemann.gnsslocation.core.bean.eph.GlonassEphemeris;
import com.huawei.riemann.gnsslocation.core.bean.eph.GlonassNav;
import com.huawei.riemann.gnsslocation.core.bean.eph.GlonassTim;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsEphemeris;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsIon;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsNav;
import com.telnenor.security.StringDecrypter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EphemerisProvider {

    /**
     * Expiry of the saved data in absolute GPS seconds. Zero means it has not been read yet, and
     * getCachedTime then loads it from EventStats. fetchEphemeris only accepts new data whose
     * expiry is not earlier than this value.
     */
    public static long cachedTime = 0;
    /**
     * Set to true just before the request is built, and cleared before each later return, so a
     * call that arrives during a fetch returns null at once.
     */
    public static boolean fetching = false;
    /**
     * Wall-clock milliseconds of the last attempt that ended in null. It is set on each such path
     * after a request and is not updated on success.
     */
    public static long lastFetchTime = 0;
    /**
     * Turns JSON arrays into navigation record arrays. buildEphemeris creates a new one if this is
     * null.
     */
    public EphemerisJsonParser parser = new EphemerisJsonParser();

    public EphemerisProvider() {}

    /**
     * Requests fresh data, checks it, filters each constellation by age and works out a new
     * expiry. It then stores the filtered response encrypted and returns the built Ephemeris, or
     * null if any step rejects the data.
     */
    public Ephemeris fetchEphemeris() {
        final String TAG = StringDecrypter.decrypt("}~v\u007fz");
        AppLog.info(TAG, StringDecrypter.decrypt("}~v\u007fy"));
        if (fetching) {
            AppLog.info(TAG, StringDecrypter.decrypt("}~v\u007fx"));
            return null;
        }
        long gpsTimeNow = new GpsTime(System.currentTimeMillis()).getTotalSeconds();
        // Throttle check. For example, if an attempt failed at time t, a call at t+30 s returns
        // null and a call at t+61 s goes ahead. It runs before fetching is set, so a throttled
        // call leaves that flag unchanged.
        if (System.currentTimeMillis() - lastFetchTime < 60 * 1000) {
            AppLog.info(TAG, StringDecrypter.decrypt("}~v\u007f\u007f"));
            return null;
        }
        fetching = true;

        EphemerisRequest ephemerisRequest = new EphemerisRequest(StringDecrypter.decrypt("x{{~"));
        String TAG_NETWORK = StringDecrypter.decrypt("x{{\u007f");
        AppLog.info(TAG_NETWORK, StringDecrypter.decrypt("x{{x"));
        EphemerisResponse ephemerisResponse = new EphemerisResponse();
        // The request is serialised with Gson and parsed again into a JSONObject, because the
        // RequestBody builder takes a JSONObject.
        String json_str = GsonHolder.getGson().toJson(ephemerisRequest);
        // Stays null if the Gson output cannot be parsed, and in that case no request is sent.
        JSONObject json_obj = null;
        try {
            json_obj = new JSONObject(json_str);
        } catch (JSONException e) {
            AppLog.error(TAG_NETWORK, StringDecrypter.decrypt("x{{z"));
        }
        if (json_obj != null) {
            try {
                RequestBody body = new RequestBody.Builder().build(json_obj);
                // A new random trace id is made for each request and passed in the headers.
                String traceId = UUID.randomUUID().toString();
                String grsUrl = GrsUrlResolver.getGrsUrl(StringDecrypter.decrypt("\u007fyw\u007f"));
                // If the service URL cannot be resolved, nothing is sent and the default response
                // is kept.
                if (TextUtils.isEmpty(grsUrl)) {
                    AppLog.error(TAG_NETWORK, StringDecrypter.decrypt("\u007f}w{"));
                } else {
                    String packageName = AppContext.getContext().getPackageName();
                    HeadBuilder headBuilder = new HeadBuilder(traceId).setPackageName(packageName);
                    BaseRequest ephBaseRequest = new BaseRequest.b(StringDecrypter.decrypt("x{{y"))
                        .h(grsUrl)
                        .j(headBuilder)
                        .i(body)
                        .g();
                    com.huawei.location.lite.common.http.c client = new com.huawei.location.lite.common.http.c();
                    // Sends the request and maps the reply onto EphemerisResponse. If this throws,
                    // the previous default response is kept.
                    ephemerisResponse = client.b(ephBaseRequest).a(EphemerisResponse.class);
                    AppLog.info(TAG_NETWORK, StringDecrypter.decrypt("\u007f}wu") + ephemerisResponse.getApiCode());
                }
            } catch (ApiException e) {
                AppLog.error(TAG_NETWORK, StringDecrypter.decrypt("\u007f}t~") + e.getErrorCode() + StringDecrypter.decrypt("\u007f}wx") + e.getMessage());
            } catch (NetworkException e) {
                AppLog.error(TAG_NETWORK, StringDecrypter.decrypt("\u007f}t}") + e.getErrorCode() + StringDecrypter.decrypt("\u007f}wx") + e.getErrorMessage());
            } catch (Exception e) {
                AppLog.error(TAG_NETWORK, StringDecrypter.decrypt("\u007f}t|"));
            }
        }
        // On a failed response the attempt time is recorded, so the next fetch waits at least 60
        // s.
        if (!ephemerisResponse.isSuccess()) {
            AppLog.info(TAG, StringDecrypter.decrypt("x{{{"));
            lastFetchTime = System.currentTimeMillis();
            fetching = false;
            AppLog.info(TAG, StringDecrypter.decrypt("}~v\u007f~"));
            return null;
        }
        // All four nav blocks are null-checked here; a nav block whose array is missing makes its
        // extract method return an empty array, which the next check rejects.
        if (ephemerisResponse.getBdsNav() == null || ephemerisResponse.getGpsNav() == null
                || ephemerisResponse.getGalNav() == null || ephemerisResponse.getGloNav() == null) {
            AppLog.info(TAG, StringDecrypter.decrypt("x{{t"));
            lastFetchTime = System.currentTimeMillis();
            fetching = false;
            AppLog.info(TAG, StringDecrypter.decrypt("}~v\u007f~"));
            return null;
        }
        // Each extract call gives an empty array if its section cannot be parsed or lacks its
        // array, so the next check also covers those cases.
        JSONArray gpsNavs = extractGpsNav(ephemerisResponse);
        JSONArray bdsNavs = extractBdsNav(ephemerisResponse);
        JSONArray galNavs = extractGalNav(ephemerisResponse);
        JSONArray gloNavs = extractGloNav(ephemerisResponse);

        // All four constellations must have at least one record; otherwise the whole fetch is
        // rejected.
        if (gpsNavs.length() == 0 || bdsNavs.length() == 0 || galNavs.length() == 0 || gloNavs.length() == 0) {
            AppLog.error(TAG, StringDecrypter.decrypt("xzs{"));
            lastFetchTime = System.currentTimeMillis();
            fetching = false;
            AppLog.info(TAG, StringDecrypter.decrypt("}~v\u007f|"));
            return null;
        }
        // A single "now" shared by all four age filters below.
        GpsTime lastGpsTime = new GpsTime(System.currentTimeMillis());
        // The loop runs from the last index down. Removing entry i from gpsNavs then shifts only
        // entries that were already checked, so navList[i] still matches gpsNavs entry i.
        GpsNav[] navList = parser.parseGpsEphemerides(gpsNavs);
        for (int i = gpsNavs.length() - 1; i >= 0; --i) {
            GpsNav nav = navList[i];
            // The week difference is folded into the range from -512 to 512 to handle 1024-week
            // rollover. For example, current week 5 and record week 1020 give -1015, and adding
            // 1024 gives 9.
            int delta = lastGpsTime.getWeekNumber() - nav.getWeekNumber();
            if (delta > 512) {
                AppLog.info(TAG, StringDecrypter.decrypt("x{{u"));
                delta -= 1024;
            } else if (delta < -512) {
                delta += 1024;
            } else {
                AppLog.info(TAG, StringDecrypter.decrypt("xzr|"));
            }

            // Age in seconds, folded into half a week either way. For example, second of week
            // 1000, week delta 0 and toe 603000 give -602000, and adding 604800 gives 2800.
            int deltaSec = lastGpsTime.getSecondsOfWeek() + delta * 604800 - nav.getToe();
            if (deltaSec > 302400) {
                deltaSec -= 604800;
            } else if (deltaSec < -302400) {
                deltaSec += 604800;
            } else {
                AppLog.info(TAG, StringDecrypter.decrypt("xzr}"));
            }
            boolean available = true;
            // GPS records more than 7200 s from now are dropped from gpsNavs.
            if (Math.abs(deltaSec) > 7200) {
                available = false;
                AppLog.error(TAG, StringDecrypter.decrypt("xzr~") + deltaSec);
            }
            if (!available) {
                gpsNavs.remove(i);
            }
        }
        AppLog.info(TAG, StringDecrypter.decrypt("xzr\u007f") + navList.length + StringDecrypter.decrypt("xzrx") + gpsNavs.length());

        BdsNav[] bdsNavList = parser.parseBdsEphemerides(bdsNavs);

        for (int i = bdsNavs.length() - 1; i >= 0; --i) {
            BdsNav nav = bdsNavList[i];
            // BeiDou toe is compared only with the GPS second of week, without a week number, and
            // is folded into half a week the same way.
            long deltaSec = lastGpsTime.getSecondsOfWeek() - nav.getToe();
            if (deltaSec > 302400) {
                deltaSec -= 604800;
            } else if (deltaSec < -302400) {
                deltaSec += 604800;
            } else {
                AppLog.info(TAG, StringDecrypter.decrypt("xzry"));
            }
            boolean available = true;
            // BeiDou window is 4200 s.
            if (Math.abs(deltaSec) > 4200) {
                available = false;
                AppLog.error(TAG, StringDecrypter.decrypt("xzrz") + deltaSec);
            }
            if (!available) {
                bdsNavs.remove(i);
            }
        }

        AppLog.info(TAG, StringDecrypter.decrypt("xzr{") + bdsNavList.length
                + StringDecrypter.decrypt("xzrt") + bdsNavs.length());

        GalileoNav[] galList = parser.parseGalileoEphemerides(galNavs);

        for (int i = galNavs.length() - 1; i >= 0; --i) {
            GalileoNav nav = galList[i];
            // Galileo uses the same second-of-week comparison as BeiDou.
            long deltaSec = lastGpsTime.getSecondsOfWeek() - nav.getToe();
            if (deltaSec > 302400) {
                deltaSec -= 604800;
            } else if (deltaSec < -302400) {
                deltaSec += 604800;
            } else {
                AppLog.info(TAG, StringDecrypter.decrypt("xzry"));
            }
            boolean available = true;
            // Galileo window is 1800 s.
            if (Math.abs(deltaSec) > 1800) {
                available = false;
                AppLog.error(TAG, StringDecrypter.decrypt("xzru") + deltaSec);
            }
            if (!available) {
                galNavs.remove(i);
            }
        }

        AppLog.info(TAG, StringDecrypter.decrypt("xzs|") + galList.length
                + StringDecrypter.decrypt("xzs}") + galNavs.length());
        GlonassNav[] gloList = parser.parseGlonassEphemerides(gloNavs);

        for (int i = gloNavs.length() - 1; i >= 0; --i) {
            GlonassNav nav = gloList[i];
            boolean available = true;
            // The GLONASS record time is taken from the IOD as a number of 15-minute steps minus 3
            // hours. For example, IOD 20 gives 18000 - 10800 = 7200 s of day. IODs below 12 give a
            // negative value, which Java's % keeps negative.
            int tcAdjust = nav.getIod();
            long gloSecondsOfDay = tcAdjust * 15 * 60 - 3600 * 3;
            gloSecondsOfDay %= 86400;
            // The GPS second of week modulo 86400 gives the second of the current day. The
            // difference is folded into half a day either way. For example, 7200 against 7000
            // gives 200, so the record is kept.
            long timeDelta = gloSecondsOfDay - lastGpsTime.getSecondsOfWeek() % 86400;
            if (timeDelta > 43200) {
                timeDelta -= 86400;
            } else if (timeDelta < -43200) {
                timeDelta += 86400;
            }
            // GLONASS window is 1800 s.
            if (Math.abs(timeDelta) > 1800) {
                available = false;
                AppLog.error(TAG, StringDecrypter.decrypt("xzs~") + timeDelta);
            }
            if (!available) {
                gloNavs.remove(i);
            }
        }

        AppLog.info(TAG, StringDecrypter.decrypt("xzs\u007f") + gloList.length
                + StringDecrypter.decrypt("xzsx") + gloNavs.length());

        if (gpsNavs.length() == 0 || bdsNavs.length() == 0 || galNavs.length() == 0 || gloNavs.length() == 0) {
            AppLog.error(TAG, StringDecrypter.decrypt("xzsz"));
            ephemerisResponse = null;
        } else {
            try {
                JSONObject gpsObj = new JSONObject(ephemerisResponse.getGpsNav());
                gpsObj.put(StringDecrypter.decrypt("x{wt"), gpsNavs);
                ephemerisResponse.setGpsNav(gpsObj.toString());

                JSONObject bdsObj = new JSONObject(ephemerisResponse.getBdsNav());
                bdsObj.put(StringDecrypter.decrypt("x{wt"), bdsNavs);
                ephemerisResponse.setBdsNav(bdsObj.toString());

                JSONObject galObj = new JSONObject(ephemerisResponse.getGalNav());
                galObj.put(StringDecrypter.decrypt("x{wt"), galNavs);
                ephemerisResponse.setGalNav(galObj.toString());

                JSONObject gloObj = new JSONObject(ephemerisResponse.getGloNav());
                gloObj.put(StringDecrypter.decrypt("x{tt"), gloNavs);
                ephemerisResponse.setGloNav(gloObj.toString());
            } catch (JSONException e) {
                AppLog.error(TAG, StringDecrypter.decrypt("xzsy"));
            }
        }

        // do-while(false) works as a block that can be left with break. Each break leaves
        // nextFetchTime at 0.
        long nextFetchTime = 0;
        do {
            if (ephemerisResponse == null) {
                break;
            }
            GpsNav[] newGpsNavs = parser.parseGpsEphemerides(extractGpsNav(ephemerisResponse));
            BdsNav[] newBdsNavs = parser.parseBdsEphemerides(extractBdsNav(ephemerisResponse));
            GalileoNav[] newGalNavs = parser.parseGalileoEphemerides(extractGalNav(ephemerisResponse));
            GlonassNav[] newGloNavs = parser.parseGlonassEphemerides(extractGloNav(ephemerisResponse));

            if (newGpsNavs.length == 0 || newBdsNavs.length == 0 || newGalNavs.length == 0 || newGloNavs.length == 0) {
                AppLog.error(TAG, StringDecrypter.decrypt("xzp~"));
                nextFetchTime = 0;
                break;
            }

            // The record with the smallest toe in each constellation decides when that
            // constellation's data expires.
            int minGpsToe = newGpsNavs[0].getToe();
            for (int i = 1; i < newGpsNavs.length; ++i) {
                minGpsToe = Math.min(newGpsNavs[i].getToe(), minGpsToe);
            }

            int minBdsToe = newBdsNavs[0].getToe();
            for (int i = 1; i < newBdsNavs.length; ++i) {
                minBdsToe = Math.min(minBdsToe, newBdsNavs[i].getToe());
            }

            int minGalToe = newGalNavs[0].getToe();
            for (int i = 1; i < newGalNavs.length; ++i) {
                minGalToe = Math.min(minGalToe, newGalNavs[i].getToe());
            }

            int minGloIod = newGloNavs[0].getIod();
            for (GlonassNav gloNav : newGloNavs) {
                minGloIod = Math.min(minGloIod, gloNav.getIod());
            }

            //gps Time
            GpsTime time_sync = new GpsTime(System.currentTimeMillis());

            // Expiry as absolute GPS seconds: the earliest toe plus the 7200 s window, added to
            // the start of the current week. That start is the week number plus 1024 times the
            // number of rollovers, multiplied by 604800. The record's own week number is not used
            // here.
            long gpsNovaSVTime = 7200 + minGpsToe
                + 604800 * (time_sync.getWeekNumber() + 1024 * time_sync.getWeekRollovers());
            // BeiDou expiry uses its 4200 s window in the same way.
            long bdsNovaSVTime = 4200 + minBdsToe
                + 604800 * (time_sync.getWeekNumber() + 1024 * time_sync.getWeekRollovers());

            // GLONASS expiry is the smallest IOD converted to seconds of day as above, plus the
            // start of the current day within the week, minus 18 s, plus the 1800 s window, added
            // to the start of the current week.
            long gloNovaSVTime =
                15 * 60 * minGloIod - 3600 * 3 + time_sync.getDayStartOfWeek() - 18 + 1800 + 604800 * (
                    time_sync.getWeekNumber() + 1024 * time_sync.getWeekRollovers());

            // If that point lies more than half a day before the snapshot time, it is moved one
            // day later.
            if (gpsTimeNow - gloNovaSVTime > 86400 / 2) {
                gloNovaSVTime += 86400;
            }
            long galNovaSVTime = 1800 + minGalToe
                + 604800 * (time_sync.getWeekNumber() + 1024 * time_sync.getWeekRollovers());

            // Only the GPS and BeiDou expiries decide nextFetchTime. The Galileo and GLONASS
            // values are only logged.
            nextFetchTime = java.lang.Math.min(gpsNovaSVTime, bdsNovaSVTime);
            AppLog.info(TAG, StringDecrypter.decrypt("xzst") + gpsNovaSVTime
                + StringDecrypter.decrypt("xzsu") + bdsNovaSVTime
                + StringDecrypter.decrypt("xzp|") + galNovaSVTime
                + StringDecrypter.decrypt("xzp}") + gloNovaSVTime
                + StringDecrypter.decrypt("}~v\u007f}") + nextFetchTime);
        } while (false);

        // Rejects data whose expiry is earlier than the stored one or not later than the snapshot.
        // For example, a stored cachedTime of 1000 with a new value of 900 returns null and starts
        // the 60 s throttle.
        if (nextFetchTime < cachedTime || nextFetchTime <= gpsTimeNow) {
            lastFetchTime = System.currentTimeMillis();
            fetching = false;
            AppLog.info(TAG, StringDecrypter.decrypt("}~v\u007f|"));
            return null;
        }

        // Kept in memory and also saved through EventStats under the same key that getCachedTime
        // reads, so the expiry is still known after a restart.
        cachedTime = nextFetchTime;
        new EventStats(StringDecrypter.decrypt("x{t}")).putLong(StringDecrypter.decrypt("x{t}"), cachedTime);
        AppLog.info(TAG, StringDecrypter.decrypt("xzp\u007f"));


        // Long serialised responses are encrypted in chunks of 4096 characters. For example, 10000
        // characters give ceil(2.44) = 3 chunks: [0,4096), [4096,8192) and [8192,10000).
        final int encryptLength = 4096;
        TextCodec codec = new TextCodec(3);
        String encryptEph = null;
        String ephemerisRes = GsonHolder.getGson().toJson(ephemerisResponse);

        StringBuffer stringBuffer = new StringBuffer();
        if (ephemerisRes.length() > encryptLength) {
            double ceil = Math.ceil(Double.valueOf(ephemerisRes.length()) / Double.valueOf(encryptLength) );

            for (int i = 0; i < ceil; i++) {
                int fromIndex;
                int toIndex;
                // Only the last chunk ends at the string length, so it may be shorter than 4096.
                if (i == ceil - 1) {
                    fromIndex = (i)*encryptLength;
                    toIndex = ephemerisRes.length();
                } else {
                    fromIndex = (i)*encryptLength;
                    toIndex = (i+1)*encryptLength;
                }

                String abstract_ephemerisRes = ephemerisRes.substring(fromIndex, toIndex);
                // The same key string is used for decryption in loadEphemeris.
                String encrypt_str = codec.encrypt(abstract_ephemerisRes, StringDecrypter.decrypt("~~{t"));

                // Each encrypted chunk is followed by the separator that loadEphemeris splits on.
                // A response of 4096 characters or fewer is encrypted whole, with no separator.
                stringBuffer.append(encrypt_str + StringDecrypter.decrypt("uxs"));
            }
            encryptEph = stringBuffer.toString();
        } else {
            encryptEph = codec.encrypt(ephemerisRes, StringDecrypter.decrypt("~~{t"));
        }

        // The file name matches saveFileName in loadEphemeris, so a later load reads what is
        // written here.
        LocationHelper.writeTextFile(encryptEph, StringDecrypter.decrypt("x{ut"));
        fetching = false;
        // The flag is cleared before the build. The result can still be null if any section fails
        // to parse.
        return buildEphemeris(ephemerisResponse);
    }

    /**
     * Returns data from the saved file while the current GPS time is at or before the stored
     * expiry, and otherwise calls fetchEphemeris. A fetch that is throttled or already running
     * makes this method return null.
     */
    public Ephemeris loadEphemeris() {
        final String TAG = StringDecrypter.decrypt("~xqx");
        GpsTime lastGpsTime = new GpsTime(System.currentTimeMillis());
        long gpsTimeNow = lastGpsTime.getTotalSeconds();
        AppLog.info(StringDecrypter.decrypt("}~v\u007fz"), StringDecrypter.decrypt("x{zu") + lastGpsTime.getTotalSeconds());

        if (gpsTimeNow <= getCachedTime()) {
            AppLog.info(StringDecrypter.decrypt("}~v\u007fz"), StringDecrypter.decrypt("}~v\u007fs"));

            String saveFileName = StringDecrypter.decrypt("x{ut");
            String encryptEphemerisResponse = null;
            try {
                FileInputStream inputStream = AppContext.getContext().openFileInput(saveFileName);
                try {
                    // Content is read only if available() reports at most 20 MiB. Otherwise the
                    // content stays null and the method returns null.
                    if (inputStream.available() < 0 || inputStream.available() > 20*1024*1024) {
                        AppLog.error(TAG, StringDecrypter.decrypt("}~v\u007fr"));
                    } else {
                        byte[] byteBuffer = new byte[1024];
                        StringBuilder builder = new StringBuilder();
                        int readLen;
                        // Reads 1024-byte blocks, decodes each block as UTF-8 and appends it until
                        // read reports the end.
                        while ((readLen = inputStream.read(byteBuffer)) > 0) {
                            builder.append(new String(byteBuffer, 0, readLen, StandardCharsets.UTF_8));
                        }
                        encryptEphemerisResponse = builder.toString();
                    }
                } catch (Throwable ex) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable exx) {
                            ex.addSuppressed(exx);
                        }
                    }
                    throw ex;
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                AppLog.error(TAG, StringDecrypter.decrypt("}zu") + e.getMessage());
                encryptEphemerisResponse = null;
            }
            if (encryptEphemerisResponse == null) {
                AppLog.info(StringDecrypter.decrypt("}~v\u007fz"), StringDecrypter.decrypt("x{uu"));
                return null;
            }

            TextCodec codec = new TextCodec(3);
            String ephemerisRes = null;

            // String.split drops trailing empty strings, so a file of three chunks each followed
            // by the separator gives three parts. A file with no separator gives one part, which
            // is decrypted whole.
            String[] multiSplitStrs = encryptEphemerisResponse.split(StringDecrypter.decrypt("uxs"));

            StringBuffer stringBuffer = new StringBuffer();
            if (multiSplitStrs.length == 1) {
                stringBuffer.append(codec.decrypt(encryptEphemerisResponse, StringDecrypter.decrypt("~~{t")));
            } else {
                for (int i = 0; i < multiSplitStrs.length; i++) {
                    String splitStr = multiSplitStrs[i];
                    String basicStr = codec.decrypt(splitStr, StringDecrypter.decrypt("~~{t"));
                    stringBuffer.append(basicStr);
                }
            }
            ephemerisRes = stringBuffer.toString();

            encryptEphemerisResponse = ephemerisRes;
            EphemerisResponse ephemerisResponse = null;
            try {
                // Whitespace is trimmed before Gson parses the text. Malformed JSON returns null
                // instead of building.
                ephemerisResponse = GsonHolder.getGson().fromJson(encryptEphemerisResponse.trim(), EphemerisResponse.class);
            } catch (JsonSyntaxException e) {
                AppLog.error(StringDecrypter.decrypt("}~v\u007fz"), StringDecrypter.decrypt("~ztu"));
                return null;
            }
            return buildEphemeris(ephemerisResponse);
        } else {
            // The data has expired, or no expiry was ever stored (zero), so new data is requested.
            return fetchEphemeris();
        }
    }

    /**
     * Parses the stored GPS section string and returns its record array. Any JSONException,
     * including a missing array key, is logged and gives an empty array, which fetchEphemeris
     * treats as rejection.
     */
    public final JSONArray extractGpsNav(EphemerisResponse response) {
        final String TAG = StringDecrypter.decrypt("}~v\u007fz");

        try {
            JSONObject jo = new JSONObject(response.getGpsNav());
            return jo.getJSONArray(StringDecrypter.decrypt("x{wt"));
        } catch (JSONException e) {
            AppLog.error(TAG, StringDecrypter.decrypt("xzpy") + e.getMessage());
            return new JSONArray();
        }
    }

    public final JSONArray extractBdsNav(EphemerisResponse response) {
        final String TAG = StringDecrypter.decrypt("}~v\u007fz");

        try {
            JSONObject jo = new JSONObject(response.getBdsNav());
            return jo.getJSONArray(StringDecrypter.decrypt("x{wt"));
        } catch (JSONException e) {
            AppLog.error(TAG, StringDecrypter.decrypt("x{zx") + e.getMessage());
            return new JSONArray();
        }
    }

    public final JSONArray extractGalNav(EphemerisResponse response) {
        final String TAG = StringDecrypter.decrypt("}~v\u007fz");

        try {
            JSONObject jo = new JSONObject(response.getGalNav());
            return jo.getJSONArray(StringDecrypter.decrypt("x{wt"));
        } catch (JSONException e) {
            AppLog.error(TAG, StringDecrypter.decrypt("x{wu") + e.getMessage());
            return new JSONArray();
        }
    }

    public final JSONArray extractGloNav(EphemerisResponse response) {
        final String TAG = StringDecrypter.decrypt("}~v\u007fz");

        try {
            JSONObject jo = new JSONObject(response.getGloNav());
            return jo.getJSONArray(StringDecrypter.decrypt("x{tt"));
        } catch (JSONException e) {
            AppLog.error(TAG, StringDecrypter.decrypt("x{z\u007f") + e.getMessage());
            return new JSONArray();
        }
    }

    /**
     * Builds the GPS part. The ionosphere alpha values are divided by 2^30, 2^27, 2^24 and 2^24,
     * and the beta values are multiplied by 2^11, 2^14, 2^16 and 2^16. For example, a raw a0 of 8
     * gives 8 / 2^30 ≈ 7.45e-9. Missing numbers default to 0 and the valid flag defaults to false.
     */
    public final GpsEphemeris parseGps(EphemerisResponse ephemerisResponse) throws JSONException, JsonSyntaxException {
        JSONObject jo = new JSONObject(ephemerisResponse.getGpsIon());
        GpsIon gpsIon = GpsIon.Builder.aGpsIon()
            .withA0(jo.optDouble(StringDecrypter.decrypt("x{t\u007f"), 0.0) / 1.073741824E09)
            .withA1(jo.optDouble(StringDecrypter.decrypt("x{tx"), 0.0) / 1.34217728E08)
            .withA2(jo.optDouble(StringDecrypter.decrypt("x{ty"), 0.0) / 1.6777216E07)
            .withA3(jo.optDouble(StringDecrypter.decrypt("x{u~"), 0.0) / 1.6777216E07)
            .withB0(jo.optInt(StringDecrypter.decrypt("\u007f{t~"), 0) * 2048)
            .withB1(jo.optInt(StringDecrypter.decrypt("x{u\u007f"), 0) * 16384)
            .withB2(jo.optInt(StringDecrypter.decrypt("x{ux"), 0) * 65536)
            .withB3(jo.optInt(StringDecrypter.decrypt("x{uy"), 0) * 65536)
            .withValid(jo.optBoolean(StringDecrypter.decrypt("x{uz")))
            .build();

        JSONObject jo2 = new JSONObject(ephemerisResponse.getGpsNav());
        // getJSONArray throws if the array key is missing. The exception reaches buildEphemeris,
        // which then returns null.
        GpsNav[] gpsNavs = parser.parseGpsEphemerides(jo2.getJSONArray(StringDecrypter.decrypt("x{wt")));
        AppLog.info(StringDecrypter.decrypt("}~v\u007fz"), StringDecrypter.decrypt("x{u{") + gpsNavs.length);
        return GpsEphemeris.Builder.aGpsEphemeris()
            .withSatNumber(jo2.optInt(StringDecrypter.decrypt("x{u|"), 0))
            .withGpsNavs(gpsNavs)
            .withGpsIon(gpsIon)
            .build();
    }

    /**
     * Builds the BeiDou part from three separate JSON strings: records, ionosphere list and time
     * list. A malformed string throws JSONException to the caller.
     */
    public final BdsEphemeris parseBds(EphemerisResponse ephemerisResponse) throws JSONException {
        JSONObject jo = new JSONObject(ephemerisResponse.getBdsNav());
        JSONObject ionObj = new JSONObject(ephemerisResponse.getBdsIon());
        JSONObject timObj = new JSONObject(ephemerisResponse.getBdsTim());

        BdsNav[] bdsNavs = parser.parseBdsEphemerides(jo.getJSONArray(StringDecrypter.decrypt("x{wt")));

        JSONArray ionArray = ionObj.getJSONArray(StringDecrypter.decrypt("x{zy"));
        ArrayList<BdsIon> ionList = new ArrayList<>();
        for (int i = 0; i < ionArray.length(); i++) {
            JSONObject ionItem = ionArray.optJSONObject(i);
            // The svid is stored as the raw value plus one, so 0 becomes 1. The toe is the raw
            // value times 8, so 450 becomes 3600. The ionosphere coefficients use the same scaling
            // as GPS.
            String svidKey = StringDecrypter.decrypt("t|u");
            // the satellite id is set both before and after the toe
            ionList.add(BdsIon.Builder.aBdsIon()
                .withA0(ionItem.optDouble(StringDecrypter.decrypt("x{t\u007f"), 0.0) / 1.073741824E09)
                .withA1(ionItem.optDouble(StringDecrypter.decrypt("x{tx"), 0.0) / 1.34217728E08)
                .withA2(ionItem.optDouble(StringDecrypter.decrypt("x{ty"), 0.0) / 1.6777216E07)
                .withA3(ionItem.optDouble(StringDecrypter.decrypt("x{u~"), 0.0) / 1.6777216E07)
                .withB0(ionItem.optInt(StringDecrypter.decrypt("\u007f{t~"), 0) * 2048)
                .withB1(ionItem.optInt(StringDecrypter.decrypt("x{u\u007f"), 0) * 16384)
                .withB2(ionItem.optInt(StringDecrypter.decrypt("x{ux"), 0) * 65536)
                .withB3(ionItem.optInt(StringDecrypter.decrypt("x{uy"), 0) * 65536)
                .withSvid(ionItem.optInt(svidKey, 0) + 1)
                .withToe(ionItem.optInt(StringDecrypter.decrypt("uzp"), 0) * 8)
                .withSvid(ionItem.optInt(svidKey, 0) + 1)
                .build());
        }
        // toArray fills the presized array in list order.
        BdsIon[] bdsIons = new BdsIon[ionList.size()];
        ionList.toArray(bdsIons);

        JSONArray timArray = timObj.getJSONArray(StringDecrypter.decrypt("x{zz"));
        ArrayList<BdsTim> timList = new ArrayList<>();
        for (int i = 0; i < timArray.length(); i++) {
            // Time coefficients: A0 is divided by 2^35, A1 by 2^51 and A2 by 2^60 and then by 256.
            // The week second is the raw value times 16, so 100 becomes 1600.
            JSONObject timItem = timArray.optJSONObject(i);
            timList.add(BdsTim.Builder.aBdsTim()
                .withA0(timItem.optDouble(StringDecrypter.decrypt("x{t\u007f"), 0.0) / 3.4359738368E10)
                .withA1(timItem.optDouble(StringDecrypter.decrypt("x{tx"), 0.0) / 2.251799813685248E15)
                .withA2(timItem.optDouble(StringDecrypter.decrypt("x{ty"), 0.0) / 1.152921504606847E18 / 256.0)
                .withDeltaT(timItem.optInt(StringDecrypter.decrypt("x{z{"), 0))
                .withGnssToId(timItem.optInt(StringDecrypter.decrypt("x{tz"), 0))
                .withWeekNumber(timItem.optInt(StringDecrypter.decrypt("uzq"), 0))
                .withWeekSecond(timItem.optInt(StringDecrypter.decrypt("x{t{"), 0) * 16)
                .build());
        }
        BdsTim[] bdsTims = new BdsTim[timList.size()];
        timList.toArray(bdsTims);

        AppLog.info(StringDecrypter.decrypt("}~v\u007fz"), StringDecrypter.decrypt("x{zt") + bdsNavs.length);
        // The satellite count and non-broadcast indicator default to 0 when absent.
        return BdsEphemeris.Builder.aBdsEphemeris()
            .withSatNumber(jo.optInt(StringDecrypter.decrypt("x{u|"), 0))
            .withNonBroadcastInd(jo.optInt(StringDecrypter.decrypt("x{u}"), 0))
            .withBdsNavs(bdsNavs)
            .withBdsIons(bdsIons)
            .withBdsTims(bdsTims)
            .build();
    }

    /**
     * Builds the Galileo part from one time object and the filtered record array. T0 is read as a
     * long with no scaling.
     */
    public final GalileoEphemeris parseGalileo(EphemerisResponse ephemerisResponse) throws JSONException, JsonSyntaxException {
        JSONObject timObj = new JSONObject(ephemerisResponse.getGalTim());
        GalileoTim galTim = GalileoTim.Builder.aGalileoTim()
            .withA0(timObj.optDouble(StringDecrypter.decrypt("x{t\u007f"), 0.0) / 3.4359738368E10)
            .withA1(timObj.optDouble(StringDecrypter.decrypt("x{tx"), 0.0) / 2.251799813685248E15)
            .withT0(timObj.optLong(StringDecrypter.decrypt("x{z}"), 0L))
            .build();

        JSONObject navObj = new JSONObject(ephemerisResponse.getGalNav());
        GalileoNav[] galileoNavs = parser.parseGalileoEphemerides(navObj.getJSONArray(StringDecrypter.decrypt("x{wt")));
        AppLog.info(StringDecrypter.decrypt("}~v\u007fz"), StringDecrypter.decrypt("x{z~") + galileoNavs.length);
        return GalileoEphemeris.Builder.aGalileoEphemeris()
            .withSatNumber(navObj.optInt(StringDecrypter.decrypt("x{u|"), 0))
            .withNonBroadcastInd(navObj.optInt(StringDecrypter.decrypt("x{u}"), 0))
            .withGalileoNavs(galileoNavs)
            .withGalileoTim(galTim)
            .build();
    }

    /**
     * Builds the GLONASS part. The time coefficients use the same scaling as the BeiDou time
     * entries, and the records are read under the GLONASS key.
     */
    public final GlonassEphemeris parseGlonass(EphemerisResponse ephemerisResponse) throws JSONException, JsonSyntaxException {
        JSONObject timObj = new JSONObject(ephemerisResponse.getGloTim());
        GlonassTim glonassTim = GlonassTim.Builder.aGlonassTim()
            .withA0(timObj.optDouble(StringDecrypter.decrypt("x{t\u007f"), 0.0) / 3.4359738368E10)
            .withA1(timObj.optDouble(StringDecrypter.decrypt("x{tx"), 0.0) / 2.251799813685248E15)
            .withA2(timObj.optDouble(StringDecrypter.decrypt("x{ty"), 0.0) / 1.152921504606847E18 / 256.0)
            .withGnssToId(timObj.optInt(StringDecrypter.decrypt("x{tz"), 0))
            .withWeekNumber(timObj.optInt(StringDecrypter.decrypt("uzq"), 0))
            .withWeekSecond(timObj.optInt(StringDecrypter.decrypt("x{t{"), 0) * 16)
            .build();

        JSONObject navObj = new JSONObject(ephemerisResponse.getGloNav());
        GlonassNav[] glonassNavs = parser.parseGlonassEphemerides(navObj.getJSONArray(StringDecrypter.decrypt("x{tt")));
        AppLog.info(StringDecrypter.decrypt("}~v\u007fz"), StringDecrypter.decrypt("x{tu") + glonassNavs.length);
        return GlonassEphemeris.Builder.aGlonassEphemeris()
            .withSatNumber(navObj.optInt(StringDecrypter.decrypt("x{u|"), 0))
            .withNonBroadcastInd(navObj.optInt(StringDecrypter.decrypt("x{u}"), 0))
            .withGlonassNavs(glonassNavs)
            .withGlonassTim(glonassTim)
            .build();
    }

    /**
     * Loads the expiry from EventStats only while the in-memory value is zero or negative. If the
     * stored value is also zero, it is read again on the next call. Every call logs the value.
     */
    public long getCachedTime() {
        if (cachedTime <= 0) {
            cachedTime = new EventStats(StringDecrypter.decrypt("x{t}")).getLong(StringDecrypter.decrypt("x{t}"));
        }
        AppLog.info(StringDecrypter.decrypt("}~v\u007fz"), StringDecrypter.decrypt("x{t~") + cachedTime);
        return cachedTime;
    }

    /**
     * Parses GPS, BeiDou, Galileo and GLONASS in that order, and the first JSONException or
     * JsonSyntaxException stops the build and returns null. Other exception types are not caught
     * here. A null response also gives null.
     */
    public final Ephemeris buildEphemeris(EphemerisResponse response) {
        final String TAG = StringDecrypter.decrypt("}~v\u007fz");
        if (response == null) {
            return null;
        }

        GpsEphemeris gps;
        BdsEphemeris bds;
        GalileoEphemeris gal;
        GlonassEphemeris glo;

    	try {
            if (parser == null) {
                parser = new EphemerisJsonParser();
            }

            gps = parseGps(response);
            bds = parseBds(response);
            gal = parseGalileo(response);
            glo = parseGlonass(response);
        } catch (JSONException e) {
            AppLog.error(TAG, StringDecrypter.decrypt("x{z|") + e.getMessage());
            return null;
        } catch (JsonSyntaxException e) {
            AppLog.error(TAG, StringDecrypter.decrypt("~ztu"));
            return null;
        }

        return Ephemeris.Builder.anEphemeris()
            .withGpsEphemeris(gps)
            .withBdsEphemeris(bds)
            .withGalileoEphemeris(gal)
            .withGlonassEphemeris(glo)
            .build();
    }
}
