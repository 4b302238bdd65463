package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.location.ephemeris.net.EphemerisResponse;
import com.huawei.location.lite.common.http.request.BaseRequest;
import com.huawei.location.lite.common.http.request.HeadBuilder;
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
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EphemerisManager {
    /**
     * Set just before the network request and cleared on each return that follows it. While it is
     * true, further refreshEphemeris calls return false at once instead of starting a second
     * request.
     */
    public static boolean updating;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis of the last failed refresh;
     * refreshEphemeris will not start another within 60,000 ms of it. It starts at 0, so the first
     * call is never held back by it.
     */
    public static long lastFailureTime;
    /**
     * Expiry of the stored ephemeris, on the same scale as GpsTime.getTime(). A value of 0 or
     * below means it is not yet known, and getValidUntil then loads the value kept through
     * EventStats. Apart from that load, only a successful refresh sets it, and a candidate below
     * it is rejected, so it never moves backwards.
     */
    public static long validUntil;
    /**
     * Turns nav JSON arrays into per-constellation frame arrays; every parse in this class goes
     * through this instance.
     */
    public EphemerisParser parser = new EphemerisParser();

    /**
     * Rebuilds an Ephemeris from the file that refreshEphemeris writes. It returns null when the
     * file can't be read, when the decoded text is not an EphemerisResponse, or when any
     * constellation fails to parse. It does not compare anything with validUntil.
     */
    public Ephemeris loadEphemeris() {
        Ephemeris ephemeris = null;
        // Default log text for the JsonSyntaxException paths below, which log it without the
        // exception message.
        String errorMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~ztu");
        String content = null;
        String fileName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{ut");

        // try-with-resources closes the stream on every path; Context.openFileInput opens fileName
        // in the app's private files directory.
        try (FileInputStream fileInputStream = AppContext.getContext().openFileInput(fileName)) {
            int readNum;
            // Bytes are read in blocks of up to 1024, and each block is turned into UTF-8 text as
            // it arrives; the loop ends when read returns -1 at end of file.
            final byte[] container = new byte[1024];
            StringBuilder strBuf = new StringBuilder();
            while ((readNum = fileInputStream.read(container)) > 0) {
                strBuf.append(new String(container, 0, readNum, StandardCharsets.UTF_8));
            }
            content = strBuf.toString();
        } catch (IOException ioE) {
            // A missing file also lands here, because it surfaces as an IOException; content stays
            // null, so the method logs and returns null below.
            String failedPrompt = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zu") + ioE.getMessage();
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqx"), failedPrompt);
            content = null;
        }

        String logTag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t|");
        if (content == null) {
            AppLog.info(logTag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{uu"));
        } else {
            // TextCodec is built with the same argument 3, and decrypt gets the same second
            // argument that refreshEphemeris passes to encrypt; reading the stored text back
            // depends on both matching.
            TextCodec textCodec = new TextCodec(3);
            // refreshEphemeris appends this separator after every encrypted chunk when the JSON is
            // longer than 4096 characters. String.split drops the trailing empty piece, so a file
            // of three chunks splits into three parts, while text without the separator gives a
            // single part.
            String[] contentSplits = content.split(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxs"));
            StringBuffer resultBuf = new StringBuffer();
            // A single part is decrypted whole. Otherwise each chunk is decrypted on its own and
            // the plain texts are joined in file order: a 10,000-character JSON stored as chunks
            // of 4,096, 4,096 and 1,808 characters comes back as the same 10,000 characters.
            if (contentSplits.length == 1) {
                String decrypted = textCodec.decrypt(content, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~{t"));
                resultBuf.append(decrypted);
            } else {
                for (int index = 0; index < contentSplits.length; index++) {
                    String decrypted = textCodec.decrypt(contentSplits[index], mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~{t"));
                    resultBuf.append(decrypted);
                }
            }

            try {
                final Gson gson = GsonHolder.getGson();
                // Surrounding whitespace is trimmed before Gson maps the text onto
                // EphemerisResponse. A JsonSyntaxException here goes to the outer catch and leaves
                // ephemeris null.
                final EphemerisResponse ephemerisResponse = gson.fromJson(resultBuf.toString().trim(), EphemerisResponse.class);
                // Gson returns null for an empty document, so an empty or blank file ends here.
                if (ephemerisResponse == null) {
                    return null;
                }

                try {
                    // parser is a public field that may have been set to null from outside; it is
                    // recreated because all four parse methods below use it.
                    if (parser == null) {
                        parser = new EphemerisParser();
                    }
                    // Each parse method reads its own JSON strings from the response and throws
                    // JSONException when a required array is missing. One bad constellation
                    // therefore leaves ephemeris null for all four.
                    final GpsEphemeris gpsEphemeris = parseGpsEphemeris(ephemerisResponse);
                    final BdsEphemeris bdsEphemeris = parseBdsEphemeris(ephemerisResponse);
                    final GalileoEphemeris galileoEphemeris = parseGalileoEphemeris(ephemerisResponse);
                    final GlonassEphemeris glonassEphemeris = parseGlonassEphemeris(ephemerisResponse);
                    // Assembled only when all four constellations parsed without an exception.
                    ephemeris = Ephemeris.Builder.anEphemeris()
                            .withGpsEphemeris(gpsEphemeris)
                            .withBdsEphemeris(bdsEphemeris)
                            .withGalileoEphemeris(galileoEphemeris)
                            .withGlonassEphemeris(glonassEphemeris).build();
                } catch (JSONException jsonE) {
                    // The exception message is added to the log; ephemeris stays null and is
                    // returned as such.
                    errorMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{z|") + jsonE.getMessage();
                    AppLog.error(logTag, errorMessage);
                } catch (JsonSyntaxException syntaxE) {
                    // The parse methods declare JsonSyntaxException; this path logs only the
                    // default text set at the start of the method.
                    AppLog.error(logTag, errorMessage);
                }

            } catch (JsonSyntaxException syntaxE) {
                {
                    AppLog.error(logTag, errorMessage);
                }
            }
        }
        // Null on any failure above; the file is not touched in any case.
        return ephemeris;
    }

    /**
     * Returns true when the stored ephemeris is still valid, or when a new set was downloaded,
     * filtered and saved. It returns false when a refresh is already running, when the last
     * failure was under a minute ago, or when the download, the frame filter or the expiry check
     * fails. The order matters: the early exits come before updating is set, and the nav JSON is
     * rewritten with the surviving frames before the expiry is derived from them and the response
     * is saved.
     */
    public boolean refreshEphemeris() {

        String messageSeparator = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f}wx");
        String gpsNavStr = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{wt");
        // eTime is taken once here and used both for the early validity check and for the final
        // expiry comparison, so both are measured against the same moment.
        final GpsTime gpsTime = new GpsTime(System.currentTimeMillis());
        String timeInfo = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{zu") + gpsTime.getTime();
        final String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t|");
        long eTime;
        AppLog.info(tag, timeInfo);
        eTime = gpsTime.getTime();
        // getValidUntil loads the value kept through EventStats when the static field is 0 or
        // below, so an earlier successful refresh can still let this call skip the download.
        if (eTime <= getValidUntil()) {
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{{|"));
            return true;
        }
        // Checked after the validity test, so a refresh in progress does not hide the fact that
        // the stored data is still good.
        if (updating) {
            return false;
        }

        // A 60,000 ms back-off after a failure. With lastFailureTime at 1,000,000 and now at
        // 1,030,000, the gap of 30,000 is under the threshold and the call returns false.
        long lastTime = System.currentTimeMillis() - lastFailureTime;
        long thresholdValue = 1000 * 60;
        if (lastTime < thresholdValue) {
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{{}"));
            return false;
        }
        // From here on, each return statement clears updating again.
        updating = true;

        EphemerisRequest request = new EphemerisRequest(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{{~"));
        String logTag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{{\u007f");
        String logMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{{x");
        AppLog.info(logTag, logMessage);
        // A default response that stays in place when the request can't be built or sent; the
        // success check below then runs on this object.
        EphemerisResponse ephemerisResponse = new EphemerisResponse();
        Gson gson = GsonHolder.getGson();
        // RequestBody.Builder.build takes a JSONObject, so the request goes through Gson to text
        // and is then parsed back into an object.
        String json = gson.toJson(request);

        JSONObject requestJson;
        try {
            // If this fails, requestJson is null, no request is sent and ephemerisResponse keeps
            // its default.
            requestJson = new JSONObject(json);
        } catch (JSONException e) {
            logMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{{z");
            AppLog.error(logTag, logMessage);
            requestJson = null;
        }

        // The request is only sent when its body could be built
        if (requestJson != null) {
            RequestBody body = null;
            try {
                body = new RequestBody.Builder().build(requestJson);
                // A fresh UUID per call is handed to HeadBuilder as the request id, together with
                // the package name below.
                String requestId = UUID.randomUUID().toString();
                String serverTag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fyw\u007f");
                // GrsUrlResolver maps serverTag to a URL. TextUtils.isEmpty catches both null and
                // empty, and in that case only an error is logged and nothing is sent.
                String url = GrsUrlResolver.getGrsUrl(serverTag);
                if (TextUtils.isEmpty(url)) {
                    AppLog.error(logTag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f}w{"));
                } else {
                    final String packageName = AppContext.getContext().getPackageName();
                    final HeadBuilder head = new HeadBuilder(requestId).setPackageName(packageName);
                    final BaseRequest.b builder = new BaseRequest.b(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{{y")).h(
                            url).j(head).i(body);
                    final BaseRequest baseRequest = builder.g();
                    final com.huawei.location.lite.common.http.c httpClient = new com.huawei.location.lite.common.http.c();
                    // On success, the returned response replaces the default, and the api code it
                    // carries is logged just after.
                    ephemerisResponse = httpClient.b(baseRequest).a(EphemerisResponse.class);

                    logMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f}wu") + ephemerisResponse.getApiCode();
                    AppLog.info(logTag, logMessage);
                }
            } catch (ApiException e) {
                final int errCode = e.getErrorCode();
                final String message = e.getMessage();
                logMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f}t~") + errCode + messageSeparator + message;
                AppLog.error(logTag, logMessage);
            } catch (NetworkException e) {
                final int errCode = e.getErrorCode();
                final String message = e.getErrorMessage();
                logMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f}t}") + errCode + messageSeparator + message;
                AppLog.error(logTag, logMessage);
            } catch (Exception e) {
                logMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f}t|");
                AppLog.error(logTag, logMessage);
            }
        }

        final boolean proceed;
        // When nothing was received, this check runs on the default object. A null in any of the
        // four nav strings also fails, which lets the getXxxNavArray calls below rely on the
        // strings being present.
        if (!ephemerisResponse.isSuccess()) {
            logMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{{{");
            proceed = false;
        } else if (ephemerisResponse.getBdsNav() == null || ephemerisResponse.getGpsNav() == null
                || ephemerisResponse.getGalNav() == null || ephemerisResponse.getGloNav() == null) {
            logMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{{t");
            proceed = false;
        } else {
            proceed = true;
        }

        // On the failure path, the time is recorded for the one-minute back-off and updating is
        // cleared before returning false.
        if (!proceed) {
            AppLog.info(tag, logMessage);
            lastFailureTime = System.currentTimeMillis();
            updating = false;
            return false;
        }

        // Malformed nav JSON shows up here as an empty array, because these helpers catch
        // JSONException.
        JSONArray gpsNavJsonArray;
        gpsNavJsonArray = getGpsNavArray(ephemerisResponse);
        JSONArray bdsNavJsonArray;
        bdsNavJsonArray = getBdsNavArray(ephemerisResponse);
        JSONArray galNavJsonArray;
        galNavJsonArray = getGalileoNavArray(ephemerisResponse);
        JSONArray gloNavJsonArray;
        gloNavJsonArray = getGloNavArray(ephemerisResponse);
        int absDifSec;

        // A constellation with no frames fails the whole refresh: ephemerisResponse becomes null,
        // the expiry stays 0 and the final check returns false.
        if (gpsNavJsonArray.length() == 0 || bdsNavJsonArray.length() == 0 || galNavJsonArray.length() == 0 || gloNavJsonArray.length() == 0) {
            logMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzs{");
            AppLog.error(tag, logMessage);
            ephemerisResponse = null;
        } else {
            JSONObject jsGpsNav;
            // One checkTime is used by all four filters, so every frame is compared with the same
            // instant.
            final GpsTime checkTime = new GpsTime(System.currentTimeMillis());
            GpsNav[] gpsNav = null;
            // gpsNav is parsed before any removal and indexed by JSON position, so this relies on
            // parseGpsNav returning one frame per entry, in order. Walking from the last index
            // down means remove(ind) never shifts an entry that is still to be visited.
            gpsNav = parser.parseGpsNav(gpsNavJsonArray);
            int ind = gpsNavJsonArray.length() - 1;
            while (ind >= 0) {
                GpsNav gpsNavFrame = gpsNav[ind];
                int secondOfGps = checkTime.getSecondsOfWeek();
                int gpsWeekNum = checkTime.getWeekNumber();
                // Week numbers wrap at 1024, so a difference beyond half of that (512) is folded
                // back. Current week 5 against frame week 1020 gives -1015, which becomes 9; week
                // 1020 against frame week 5 gives 1015, which becomes -9.
                int difGpsWeeks = gpsWeekNum - gpsNavFrame.getWeekNumber();
                int maxDifGpsWeeks = 1024 / 2;
                if (difGpsWeeks > maxDifGpsWeeks) {
                    AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{{u"));
                    difGpsWeeks -= 1024;
                } else if (difGpsWeeks < (-1 * maxDifGpsWeeks)) {
                    difGpsWeeks += 1024;
                } else {
                    AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzr|"));
                }
                // The difference from the frame's toe in seconds, using 604,800 seconds per week.
                // It is then folded into plus or minus half a week, which is 302,400 seconds.
                int difsec = difGpsWeeks * (60 * 60 * 24 * 7) + secondOfGps - gpsNavFrame.getToe();
                int maxDiffSec = 60 * 60 * 24 * 7 / 2;
                if (difsec > maxDiffSec) {
                    difsec = difsec - 60 * 60 * 24 * 7;
                } else if (difsec < (-1 * maxDiffSec)) {
                    difsec = difsec + 60 * 60 * 24 * 7;
                } else {
                    AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzr}"));
                }
                absDifSec = Math.abs(difsec);
                // GPS frames more than 2 hours (7,200 s) from now are dropped. In the same week
                // with now at 100,000 s, a toe of 93,600 gives a gap of 6,400 and the frame is
                // kept; a toe of 90,000 gives 10,000 and the frame is removed.
                if (absDifSec > 2 * 60 * 60) {
                    AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzr~") + difsec);
                    gpsNavJsonArray.remove(ind);
                }
                ind--;
            }

            // Logs how many frames were parsed and how many are left after the filter.
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzr\u007f") + gpsNav.length + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzrx") + gpsNavJsonArray.length());
            BdsNav[] bdsNav = null;
            bdsNav = parser.parseBdsNav(bdsNavJsonArray);
            ind = bdsNavJsonArray.length() - 1;
            while (ind >= 0) {
                BdsNav bdsNavFrame = bdsNav[ind];
                int secondOfGps = checkTime.getSecondsOfWeek();
                // BDS frames compare toe with the GPS seconds of the week only, with no week term,
                // and fold the result into half a week in the same way as GPS.
                int difsec = secondOfGps - bdsNavFrame.getToe();
                int maxDifSec = 60 * 60 * 24 * 7 / 2;
                if (difsec > maxDifSec) {
                    difsec = difsec - 60 * 60 * 24 * 7;
                } else if (difsec < (-1 * maxDifSec)) {
                    difsec = difsec + 60 * 60 * 24 * 7;
                } else {
                    AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzry"));
                }
                absDifSec = Math.abs(difsec);
                // BDS frames are kept within 70 minutes (4,200 s).
                if (absDifSec > 70 * 60) {
                    AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzrz") + difsec);
                    bdsNavJsonArray.remove(ind);
                }
                ind--;
            }

            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzr{") + bdsNav.length + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzrt") + bdsNavJsonArray.length());
            GalileoNav[] galileoNav = null;
            galileoNav = parser.parseGalileoNav(galNavJsonArray);
            ind = galNavJsonArray.length() - 1;
            while (ind >= 0) {
                GalileoNav galileoNavFrame = galileoNav[ind];
                int secondOfGps = checkTime.getSecondsOfWeek();
                // Galileo uses the same seconds-of-week comparison as BDS.
                int difsec = secondOfGps - galileoNavFrame.getToe();
                int maxDifSec = 60 * 60 * 24 * 7 / 2;
                if (difsec > maxDifSec) {
                    difsec = difsec - 60 * 60 * 24 * 7;
                } else if (difsec < (-1 * maxDifSec)) {
                    difsec = difsec + 60 * 60 * 24 * 7;
                } else {
                    AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzry"));
                }
                absDifSec = Math.abs(difsec);
                // Galileo frames are kept within 30 minutes (1,800 s).
                if (absDifSec > 30 * 60) {
                    AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzru") + difsec);
                    galNavJsonArray.remove(ind);
                }
                ind--;
            }
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzs|") + galileoNav.length + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzs}") + galNavJsonArray.length());

            GlonassNav[] glonassNav = null;
            // GLONASS frames are not compared by toe; their time of day comes from getIod instead.
            glonassNav = parser.parseGlonassNav(gloNavJsonArray);

            ind = gloNavJsonArray.length() - 1;
            while (ind >= 0) {
                GlonassNav glonassNavFrame = glonassNav[ind];
                int secondOfMs = checkTime.getSecondsOfWeek();
                // GLONASS is compared within a single day, so only the second of the day is taken
                // from checkTime.
                int secondOfDay = secondOfMs % (60 * 60 * 24);
                int today = 60 * 60 * 24;
                // Each IOD step is 900 s (15 min), less 3 hours (10,800 s), so IOD 40 gives 36,000
                // - 10,800 = 25,200. Java's % keeps the sign, so an IOD below 12 gives a negative
                // time of day.
                int tow = glonassNavFrame.getIod() * 15 * 60 - 3 * 60 * 60;
                int iodDay = tow % today;
                int difsec = iodDay - secondOfDay;
                // Folding into plus or minus 12 hours handles the negative and day-crossing cases.
                // IOD 4 gives -7,200; with now at 80,000 s into the day the difference is -87,200,
                // which becomes -800, so the frame is kept.
                if (difsec > 12 * 60 * 60) {
                    difsec = difsec - 24 * 60 * 60;
                } else if (difsec < -12 * 60 * 60) {
                    difsec = difsec + 24 * 60 * 60;
                }
                absDifSec = Math.abs(difsec);
                // GLONASS frames are kept within 30 minutes.
                if (absDifSec > 30 * 60) {
                    AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzs~") + difsec);
                    gloNavJsonArray.remove(ind);
                }
                ind--;
            }
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzs\u007f") + glonassNav.length + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzsx") + gloNavJsonArray.length());

            // The filter can empty a constellation, and that again fails the whole refresh.
            if (gpsNavJsonArray.length() == 0 || bdsNavJsonArray.length() == 0 || galNavJsonArray.length() == 0 || gloNavJsonArray.length() == 0) {
                logMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzsz");
                AppLog.error(tag, logMessage);
                ephemerisResponse = null;
            } else {
                // Each nav JSON string is rewritten with its filtered array under the same key
                // that its getXxxNavArray helper reads, so the expiry step and the saved file see
                // only the surviving frames. GPS, BDS and Galileo share the key in gpsNavStr,
                // while GLONASS uses its own.
                try {
                    jsGpsNav = new JSONObject(ephemerisResponse.getGpsNav());
                    jsGpsNav.put(gpsNavStr, gpsNavJsonArray);
                    ephemerisResponse.setGpsNav(jsGpsNav.toString());
                    JSONObject jsBdsNav = new JSONObject(ephemerisResponse.getBdsNav());
                    jsBdsNav.put(gpsNavStr, bdsNavJsonArray);
                    ephemerisResponse.setBdsNav(jsBdsNav.toString());
                    JSONObject jsGalileoNav = new JSONObject(ephemerisResponse.getGalNav());
                    jsGalileoNav.put(gpsNavStr, galNavJsonArray);
                    ephemerisResponse.setGalNav(jsGalileoNav.toString());
                    JSONObject jsGlonassNav = new JSONObject(ephemerisResponse.getGloNav());
                    jsGlonassNav.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{tt"), gloNavJsonArray);
                    ephemerisResponse.setGloNav(jsGlonassNav.toString());
                } catch (JSONException e) {
                    AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzsy"));
                }
            }
        }

        // Ends up as the earliest expiry over the four constellations. It stays 0 when there is no
        // response or a constellation has no frames, and then fails the final check whenever eTime
        // is 0 or more.
        long secondOfDay = 0;
        if (ephemerisResponse != null) {
            EphemerisResponse finalResponse = ephemerisResponse;
            // Frames are parsed again from the rewritten response, so only frames that passed the
            // time filter count toward the expiry.
            JSONArray gpsArray = getGpsNavArray(finalResponse);
            GpsNav[] gpsNavFrames = parser.parseGpsNav(gpsArray);
            JSONArray bdsArray = getBdsNavArray(finalResponse);
            BdsNav[] bdsNavFrames = parser.parseBdsNav(bdsArray);
            JSONArray galileoArray = getGalileoNavArray(finalResponse);
            GalileoNav[] galileoNavFrames = parser.parseGalileoNav(galileoArray);
            JSONArray glonassArray = getGloNavArray(finalResponse);
            GlonassNav[] glonassNavFrames = parser.parseGlonassNav(glonassArray);
            int gpsToeMin = 0;
            int bdsToeMin = 0;
            int galileoToeMin = 0;
            int glonassToeMin = 0;

            if (gpsNavFrames.length == 0 || bdsNavFrames.length == 0 || galileoNavFrames.length == 0 || glonassNavFrames.length == 0) {
                AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzp~"));
            } else {
                // The earliest toe in each constellation bounds how long the set can be used;
                // GLONASS uses the smallest IOD instead.
                gpsToeMin = gpsNavFrames[0].getToe();
                for (int i = 1; i < gpsNavFrames.length; i++) {
                    gpsToeMin = Math.min(gpsNavFrames[i].getToe(), gpsToeMin);
                }
                bdsToeMin = bdsNavFrames[0].getToe();
                for (int i = 1; i < bdsNavFrames.length; i++) {
                    bdsToeMin = Math.min(bdsToeMin, bdsNavFrames[i].getToe());
                }
                galileoToeMin = galileoNavFrames[0].getToe();
                for (int i = 1; i < galileoNavFrames.length; i++) {
                    galileoToeMin = Math.min(galileoToeMin, galileoNavFrames[i].getToe());
                }
                glonassToeMin = glonassNavFrames[0].getIod();
                for (GlonassNav frame : glonassNavFrames) {
                    glonassToeMin = Math.min(glonassToeMin, frame.getIod());
                }
                final int today = 60 * 60 * 24;
                final int oneWeek = today * 7;
                final GpsTime gpsTimeTemp = new GpsTime(System.currentTimeMillis());
                int weekGps = gpsTimeTemp.getWeekNumber();
                // The full week count is the current week number plus 1024 for each rollover that
                // GpsTime reports.
                int rolloverGps = gpsTimeTemp.getWeekRollovers() * 1024;
                // The GPS expiry is the earliest toe plus the full weeks in seconds, plus 2 hours.
                // With week 200 and 2 rollovers (2,248 weeks) and a toe of 93,600, it is 2,248 x
                // 604,800 + 93,600 + 7,200 = 1,359,691,200.
                gpsToeMin += (weekGps + rolloverGps) * oneWeek + 2 * 60 * 60;
                int weekBds = gpsTimeTemp.getWeekNumber();
                // BDS and Galileo reuse the GPS week count and add 70 and 30 minutes, the same
                // windows that their filters above allow.
                long secondOfBds = bdsToeMin + (weekBds + rolloverGps) * oneWeek + (1 * 60 * 60 + 10 * 60);
                int weekGalileo = gpsTimeTemp.getWeekNumber();
                long secondOfGalileo = galileoToeMin + (weekGalileo + rolloverGps) * oneWeek + 30 * 60;
                int week = gpsTimeTemp.getWeekNumber();
                // The GLONASS expiry is built from the smallest IOD (900 s per step, minus 3 h and
                // another 18 s), the whole days elapsed in the current week and the full week count,
                // plus 30 min.
                long secondTime = (glonassToeMin * 15 * 60 - 3 * 60 * 60 - 18);
                secondTime += ((long) (gpsTimeTemp.getSecondsOfWeek() / today) * today + (week + rolloverGps) * oneWeek);
                secondTime += 30 * 60;
                long secondOfGlonass = secondTime;
                // Near a day boundary the GLONASS time can fall far behind eTime; when it is more
                // than 12 hours behind, one day is added.
                if (eTime - secondOfGlonass > 60 * 60 * 24 / 2) {
                    secondOfGlonass += 24 * 60 * 60;
                }
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzst") + gpsToeMin + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzsu") + secondOfBds + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzp|") + secondOfGalileo + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzp}") + secondOfGlonass);
                // The earliest of the four becomes the candidate expiry for the whole set.
                secondOfDay = Math.min(Math.min(Math.min(gpsToeMin, secondOfBds), secondOfGlonass), secondOfGalileo);
            }
        }
        // A candidate that is not later than eTime, or that is earlier than the current
        // validUntil, counts as a failure with the same back-off as a failed download.
        if (secondOfDay < validUntil || secondOfDay <= eTime) {
            lastFailureTime = System.currentTimeMillis();
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzpx"));
            updating = false;
            return false;
        } else {
            // Kept in the static field and stored through EventStats under the same key that
            // getValidUntil reads.
            validUntil = secondOfDay;
            new EventStats(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t}")).putLong(
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t}"), validUntil);
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzp\u007f"));
            TextCodec textCodec = new TextCodec(3);
            // The whole response, with its rewritten nav strings, is serialised by the same Gson
            // instance that built the request.
            final String ephemerisStr = gson.toJson(ephemerisResponse);
            int size = ephemerisStr.length();
            String raw;
            // Longer text is cut into 4,096-character pieces, each encrypted separately and
            // followed by the separator that loadEphemeris splits on. 10,000 characters give
            // ceil(10,000 / 4,096) = 3 pieces: 0 to 4,096, 4,096 to 8,192 and 8,192 to 10,000.
            if (size > 4096) {
                int every = 4096;
                double count = Math.ceil(Double.valueOf(ephemerisStr.length()) / Double.valueOf(every));
                StringBuffer strBuffer = new StringBuffer();

                double index = 0;
                while (index < count) {
                    String temp = null;
                    // The last piece runs to the end of the string, because it may be shorter than
                    // 4,096.
                    if (index == count - 1) {
                        String sub = ephemerisStr.substring((int) index * every, ephemerisStr.length());
                        temp = textCodec.encrypt(sub, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~{t"));
                    } else {
                        String sub = ephemerisStr.substring((int) index * every, (int) index * every + every);
                        temp = textCodec.encrypt(sub, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~{t"));
                    }
                    temp += mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxs");
                    strBuffer.append(temp);
                    index++;
                }
                raw = strBuffer.toString();
            } else {
                // Text of 4,096 characters or fewer is encrypted whole, with no separator, and
                // loadEphemeris reads it as a single part.
                raw = textCodec.encrypt(ephemerisStr, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~{t"));
            }
            // Written under the same name string that loadEphemeris passes to openFileInput.
            LocationHelper.writeFile(raw, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{ut"));
            updating = false;
            return true;
        }
    }

    /**
     * Builds GPS ionosphere data from getGpsIon and the GPS frames from getGpsNav. The ion fields
     * are raw integers that are scaled: the alphas are divided by 2^30, 2^27, 2^24 and 2^24, and
     * the betas are multiplied by 2^11, 2^14, 2^16 and 2^16. A missing key reads as 0, and a raw
     * alpha 0 of 8 becomes 8 / 2^30, about 7.45e-9. JSONException propagates when either string is
     * not JSON or when the nav array is missing.
     */
    public final GpsEphemeris parseGpsEphemeris(EphemerisResponse ephemerisResponse) throws JSONException, JsonSyntaxException {
        JSONObject jsonObject = new JSONObject(ephemerisResponse.getGpsIon());
        GpsIon gpsIon = GpsIon.Builder.aGpsIon()
                .withA0(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t\u007f"), 0.0) / 1.073741824E09)
                .withA1(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{tx"), 0.0) / 1.34217728E08)
                .withA2(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{ty"), 0.0) / 1.6777216E07)
                .withA3(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u~"), 0.0) / 1.6777216E07)
                .withB0(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f{t~"), 0) * 2048)
                .withB1(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u\u007f"), 0) * 16384)
                .withB2(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{ux"), 0) * 65536)
                .withB3(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{uy"), 0) * 65536)
                .withValid(jsonObject.optBoolean(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{uz"))).build();
        jsonObject = new JSONObject(ephemerisResponse.getGpsNav());
        // getJSONArray throws when the key is missing, unlike the opt reads, so a nav object
        // without frames fails the whole load.
        JSONArray jsonArray = jsonObject.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{wt"));
        GpsNav[] gpsNavs = parser.parseGpsNav(jsonArray);
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u{") + gpsNavs.length);
        // The value read as gnssToId becomes the satellite number, and is 0 when the key is
        // absent.
        int gnssToId = jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u|"), 0);
        return GpsEphemeris.Builder.aGpsEphemeris().withSatNumber(gnssToId)
                .withGpsNavs(gpsNavs).withGpsIon(gpsIon).build();
    }

    /**
     * Builds BDS data from three strings: frames from getBdsNav, a list of ion entries from
     * getBdsIon and a list of time entries from getBdsTim. Any of the three not being JSON, or a
     * missing array key, throws JSONException.
     */
    public final BdsEphemeris parseBdsEphemeris(EphemerisResponse ephemerisResponse) throws JSONException {
        JSONObject jsonObject = new JSONObject(ephemerisResponse.getBdsNav());
        final JSONObject bdsIonJsonObject = new JSONObject(ephemerisResponse.getBdsIon());
        final JSONObject bdsTimeJson = new JSONObject(ephemerisResponse.getBdsTim());
        JSONArray jsonArray = jsonObject.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{wt"));
        BdsNav[] bdsNavs = parser.parseBdsNav(jsonArray);

        // Each ion entry uses the same scale factors as the GPS ion data, and a satellite id and a
        // toe are added to it.
        final JSONArray bdsIons = bdsIonJsonObject.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{zy"));
        ArrayList<BdsIon> bdsIonArrayList = new ArrayList<>();
        for (int index = 0; index < bdsIons.length(); index++) {
            JSONObject ionJson = bdsIons.optJSONObject(index);
            BdsIon.Builder ionBuilder = BdsIon.Builder.aBdsIon()
                    .withA0(ionJson.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t\u007f"), 0.0) / 1.073741824E09)
                    .withA1(ionJson.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{tx"), 0.0) / 1.34217728E08)
                    .withA2(ionJson.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{ty"), 0.0) / 1.6777216E07)
                    .withA3(ionJson.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u~"), 0.0) / 1.6777216E07)
                    .withB0(ionJson.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f{t~"), 0) * 2048)
                    .withB1(ionJson.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u\u007f"), 0) * 16384)
                    .withB2(ionJson.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{ux"), 0) * 65536)
                    .withB3(ionJson.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{uy"), 0) * 65536);
            String svidKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|u");
            // The svid is stored as the raw value plus 1, so raw 0 becomes 1. The toe is stored as
            // the raw value times 8, so raw 450 gives 3,600.
            bdsIonArrayList.add(ionBuilder.withSvid(ionJson.optInt(svidKey, 0) + 1)
                    .withToe(ionJson.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzp"), 0) * 8)
                    .withSvid(ionJson.optInt(svidKey, 0) + 1).build());
        }
        BdsIon[] bdsIonList = new BdsIon[bdsIonArrayList.size()];
        bdsIonArrayList.toArray(bdsIonList);

        // Time entries scale A0 by 2^-35, A1 by 2^-51 and A2 by 2^-68 (2^60, then 256). The week
        // second is multiplied by 16, so raw 225 becomes 3,600 s.
        final JSONArray bdsTims = bdsTimeJson.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{zz"));
        ArrayList<BdsTim> bdsTimArrayList = new ArrayList<>();
        for (int index = 0; index < bdsTims.length(); index++) {
            JSONObject timJson = bdsTims.optJSONObject(index);
            bdsTimArrayList.add(BdsTim.Builder.aBdsTim()
                    .withA0(timJson.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t\u007f"), 0.0) / 3.4359738368E10)
                    .withA1(timJson.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{tx"), 0.0) / 2.251799813685248E15)
                    .withA2(timJson.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{ty"), 0.0) / 1.152921504606847E18 / 256.0)
                    .withDeltaT(timJson.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{z{"), 0))
                    .withGnssToId(timJson.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{tz"), 0))
                    .withWeekNumber(timJson.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzq"), 0))
                    .withWeekSecond(timJson.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t{"), 0) * 16)
                    .build());
        }
        BdsTim[] bdsTimList = new BdsTim[bdsTimArrayList.size()];
        bdsTimArrayList.toArray(bdsTimList);

        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{zt") + bdsNavs.length);
        // The satellite number and the value read into weekNum come from the nav object itself;
        // weekNum is passed to withNonBroadcastInd.
        int gnssToId = jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u|"), 0);
        int weekNum = jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u}"), 0);

        return BdsEphemeris.Builder.aBdsEphemeris().withSatNumber(gnssToId)
                .withNonBroadcastInd(weekNum)
                .withBdsNavs(bdsNavs).withBdsIons(bdsIonList)
                .withBdsTims(bdsTimList).build();
    }

    /**
     * Builds GLONASS data from getGloTim, scaled like the BDS time entries with the week second
     * times 16, and the frames from getGloNav. The frames sit under a different array key from the
     * other three constellations.
     */
    public final GlonassEphemeris parseGlonassEphemeris(EphemerisResponse ephemerisResponse) throws JSONException, JsonSyntaxException {
        JSONObject jsonObject = new JSONObject(ephemerisResponse.getGloTim());
        GlonassTim glonassTim = GlonassTim.Builder.aGlonassTim()
                .withA0(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t\u007f"), 0.0) / 3.4359738368E10)
                .withA1(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{tx"), 0.0) / 2.251799813685248E15)
                .withA2(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{ty"), 0.0) / 1.152921504606847E18 / 256.0)
                .withGnssToId(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{tz"), 0))
                .withWeekNumber(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzq"), 0))
                .withWeekSecond(jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t{"), 0) * 16)
                .build();
        jsonObject = new JSONObject(ephemerisResponse.getGloNav());
        JSONArray jsonArray = jsonObject.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{tt"));
        GlonassNav[] glonassNavs = parser.parseGlonassNav(jsonArray);
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{tu") + glonassNavs.length);
        int gnssToId = jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u|"), 0);
        int weekNum = jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u}"), 0);

        return GlonassEphemeris.Builder.aGlonassEphemeris().withSatNumber(gnssToId)
                .withNonBroadcastInd(weekNum).withGlonassNavs(glonassNavs)
                .withGlonassTim(glonassTim).build();
    }

    /**
     * Builds Galileo data. A0 and A1 from getGalTim are scaled by 2^-35 and 2^-51, T0 is taken as
     * a raw long, and the frames come from getGalNav under the same key as GPS and BDS.
     */
    public final GalileoEphemeris parseGalileoEphemeris(EphemerisResponse ephemerisResponse) throws JSONException, JsonSyntaxException {
        JSONObject jsonObject = new JSONObject(ephemerisResponse.getGalTim());
        GalileoTim galileoTim = GalileoTim.Builder.aGalileoTim()
                .withA0(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t\u007f"), 0.0) / 3.4359738368E10)
                .withA1(jsonObject.optDouble(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{tx"), 0.0) / 2.251799813685248E15)
                .withT0(jsonObject.optLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{z}"), 0L)).build();
        jsonObject = new JSONObject(ephemerisResponse.getGalNav());
        JSONArray jsonArray = jsonObject.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{wt"));
        GalileoNav[] galileoNavs = parser.parseGalileoNav(jsonArray);
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t|"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{z~") + galileoNavs.length);
        int gnssToId = jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u|"), 0);
        int weekNum = jsonObject.optInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{u}"), 0);
        return GalileoEphemeris.Builder.aGalileoEphemeris().withSatNumber(gnssToId)
                .withNonBroadcastInd(weekNum).withGalileoNavs(galileoNavs)
                .withGalileoTim(galileoTim).build();
    }

    /**
     * Returns the GPS frame array, or logs and returns an empty array when the string is not JSON
     * or lacks the key. refreshEphemeris calls it only after its null check on getGpsNav, and
     * treats an empty result as a failure.
     */
    public final JSONArray getGpsNavArray(EphemerisResponse ephemeris) {
        JSONObject jsGpsNav;
        try {
            jsGpsNav = new JSONObject(ephemeris.getGpsNav());
            return jsGpsNav.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{wt"));
        } catch (JSONException e) {
            String exMsg = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzpy") + e.getMessage();
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t|"), exMsg);
            return new JSONArray();
        }
    }

    /**
     * Same as getGpsNavArray, for the BDS nav string under the same key.
     */
    public final JSONArray getBdsNavArray(EphemerisResponse ephemeris) {
        JSONObject jsBdsNav;
        try {
            jsBdsNav = new JSONObject(ephemeris.getBdsNav());
            return jsBdsNav.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{wt"));
        } catch (JSONException e) {
            String exMsg = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{zx") + e.getMessage();
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t|"), exMsg);
            return new JSONArray();
        }
    }

    /**
     * GLONASS frames sit under their own key, the one that refreshEphemeris writes the filtered
     * GLONASS array back to.
     */
    public final JSONArray getGloNavArray(EphemerisResponse ephemeris) {
        JSONObject jsGloNav;
        try {
            jsGloNav = new JSONObject(ephemeris.getGloNav());
            return jsGloNav.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{tt"));
        } catch (JSONException e) {
            String exMsg = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{z\u007f") + e.getMessage();
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t|"), exMsg);
            return new JSONArray();
        }
    }

    /**
     * Same as getGpsNavArray, for the Galileo nav string under the same key.
     */
    public final JSONArray getGalileoNavArray(EphemerisResponse ephemeris) {
        JSONObject jsGalNav;
        try {
            jsGalNav = new JSONObject(ephemeris.getGalNav());
            return jsGalNav.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{wt"));
        } catch (JSONException e) {
            String exMsg = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{wu") + e.getMessage();
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t|"), exMsg);
            return new JSONArray();
        }
    }

    /**
     * Returns the expiry in the same units as GpsTime.getTime(). When the field is 0 or below, it
     * is loaded from EventStats under the key that refreshEphemeris writes and kept in the static
     * field, so later calls skip the load.
     */
    public long getValidUntil() {
        if (EphemerisManager.validUntil <= 0) {
            EphemerisManager.validUntil = new EventStats(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t}")).getLong(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t}"));
        }
        String info = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t~") + EphemerisManager.validUntil;
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{t|"), info);
        return EphemerisManager.validUntil;
    }
}
